package com.sf.releaser;

/**
 * Something that holds a resource and frees it on release(), e.g. a running http task.
 */
public interface Releasable {
    void release();
}
