package com.sf.releaser;

/**
 * Owner of Releasable objects (a context, a screen): it watches them and releases them together.
 */
public interface IReleaser {
    void watch(Object releasable);

    void ignore(Object releasable);

    void release();

    IReleaser getReleaser();
}
