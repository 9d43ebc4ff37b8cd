/*
 * Dagger module that provides one Activity, both as itself and as a Context under the
 * ContextLife("Activity") qualifier. Both bindings are scoped @PerActivity, so a component of that
 * scope keeps one result per binding.
 */
package com.sylerel.address.di.module;

import android.app.Activity;
import android.content.Context;

import com.sylerel.address.di.scope.ContextLife;
import com.sylerel.address.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * 声明一个Dagger2的Module
 * 使用@Module注解标注，表示其是一个Dagger2的Module
 * 其内部包含了创建Activity实例使用到的所有Object，都放在这个Module进行管理，后续的Component通过显式引用该Module来获取到这些依赖对象
 */

@Module
public class ActivityModule {

    private Activity activity;
    private Context context;

    public ActivityModule(Activity activity) {
        this.activity = activity;
        // The same object is stored twice; context is only the Activity seen through its Context
        // type, so both provide methods return that one instance.
        this.context = activity;
    }

    @PerActivity
    @Provides
    @ContextLife("Activity")
    public Context ProvideActivityContext() {
        return context;
    }

    @PerActivity
    @Provides
    public Activity ProvideActivity() {
        return activity;
    }
}
