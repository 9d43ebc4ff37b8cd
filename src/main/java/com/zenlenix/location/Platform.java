/*
 * Integer constants naming location back ends, plus a source-only annotation for marking int
 * values of this kind; the class cannot be instantiated.
 */
package com.zenlenix.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Platform {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public static final int TYPE_BAIDU   = 0;
    public static final int TYPE_AMAP    = 1;
    public static final int TYPE_UNKNOWN = 2;


    private Platform() { }

}
