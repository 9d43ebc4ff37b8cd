/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The route names of an Activity (the generated RouterRuleCreator lists them). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterRule {
    String[] value();
}
