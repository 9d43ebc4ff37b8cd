package com.sf.caslogin.utils.handler.runable;

/**
 * A piece of work with a result, run by Run on the UI thread.
 */
public interface Func {
    Object call();
}
