/*
 * Runtime-retained Dagger qualifier that tells apart Context bindings by a string value, such as
 * "Application", "Activity" or "Service".
 */
package com.sylerel.address.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 使用@Qualifier注解声明一个限定类，用于限定申明重复方法，这里是为了解决提供Context的生命周期不同而方法名称相同配置
 * 因为Provides注解声明的是返回对象的类型，而这里提供的是Context类型的对象，所以只能通过方法名进行区分，这里就声明一个ContextLife类，来限定方法。
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
