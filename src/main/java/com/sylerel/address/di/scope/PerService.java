/*
 * Runtime-retained javax.inject scope annotation that marks the Service-level binding in
 * ServiceModule.
 */
package com.sylerel.address.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
