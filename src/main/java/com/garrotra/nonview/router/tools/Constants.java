/*
 * Shared string keys, each prefixed "ROUTER-KEY:", naming a resume context, action executor and
 * result callback.
 */
package com.garrotra.nonview.router.tools;

/**
 * 常量
 */
public interface Constants {

    String KEY_RESUME_CONTEXT  = "ROUTER-KEY:RESUME_CONTEXT";
    String KEY_ACTION_EXECUTOR = "ROUTER-KEY:ACTION_EXECUTOR";
    String KEY_RESULT_CALLBACK = "ROUTER-KEY:RESULT_CALLBACK";
}
