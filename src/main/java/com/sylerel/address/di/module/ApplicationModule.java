/*
 * Dagger module for the application scope. It keeps the Context handed to its constructor and
 * provides it as a @PerApp binding under the ContextLife("Application") qualifier, which keeps it
 * apart from the Activity-qualified Context.
 */
package com.sylerel.address.di.module;

import android.content.Context;

import com.sylerel.address.di.scope.ContextLife;
import com.sylerel.address.di.scope.PerApp;

import dagger.Module;
import dagger.Provides;

/**
 * 声明一个Dagger2的Module
 * 使用@Module注解标注，表示其是一个Dagger2的Module
 * 其内部包含了创建整个Application实例需要的所有对象，后续的Component通过显式引用该Module来获取到这些依赖对象
 */
@Module
public class ApplicationModule {
    private Context context;

    /**
     * The Context is stored and later returned unchanged. Nothing here swaps it for the
     * application context, so whatever the caller passes is what the whole app scope receives.
     */
    public ApplicationModule(Context context) {
        this.context = context;
    }

    //application scope
    //声明当前对象用于获取创建某个对象的方法，通过@Provides注解声明，表示当前方法返回对象是当前module提供的，然后@Provides注解的返回值类型，表示创建对象的类型
    @PerApp
    @Provides
    //定义一个依赖限定来区分一类申明相同方法但提供的依赖对象不同的Module，这里是Activity/Application
    //Dagger2在使用Module注入依赖对象的时候，如果没有提供足以区分不同的依赖限定，则会提示重复注入依赖对象的错误，如果添加了依赖限定，则通过对应的依赖限定去获取对应的依赖对象，从而区分开不同的依赖对象
    @ContextLife("Application")
    public Context provideApplicationContext() {
        return context;
    }


    //application scope end
}
