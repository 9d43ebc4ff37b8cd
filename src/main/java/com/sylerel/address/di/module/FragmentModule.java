/*
 * Dagger module that provides one Fragment, its host Activity, and that Activity as a Context
 * qualified ContextLife("Activity"), all scoped @PerFragment. The two Activity bindings read the
 * host from the fragment at provide time rather than storing it.
 */
package com.sylerel.address.di.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.sylerel.address.di.scope.ContextLife;
import com.sylerel.address.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * 声明一个Dagger2的Module
 * 使用@Module注解标注，表示其是一个Dagger2的Module
 * 其内部包含了创建Fragment实例使用到的所有Object，都放在这个Module进行管理，后续的Component通过显式引用该Module来获取到这些依赖对象
 */
@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    @ContextLife("Activity")
    public Context provideActivityContext() {
        // getActivity() returns null while the fragment is not attached. The context factory
        // rejects null, so this binding must be resolved after attachment.
        return fragment.getActivity();
    }

    @PerFragment
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }

    @PerFragment
    @Provides
    public Fragment provideFragment() {
        // Returns the fragment given to the constructor.
        return fragment;
    }
}
