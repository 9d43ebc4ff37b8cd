/*
 * The checks run in a fixed order: mounted storage, then write permission, then read permission.
 * The first failure stops the route and is remembered in failureReason so that onIntercepted can
 * show the matching toast.
 */
package com.cymemex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.garrotra.nonview.router.interceptors.RouteInterceptor;

/**
 * 路由拦截器
 * 去进入任务作业界面之前要进行一系列判断
 */
public class TaskWorkRouterInterceptor implements RouteInterceptor{
    /**
     * Shared between intercept and onIntercepted: 0 means passed, 1 unmounted storage, 2 missing
     * write permission, 3 missing read permission.
     */
    private int failureReason = 0;
    @Override
    public boolean intercept(Uri url, RouteBundleExtras extras, Context context) {
        // Reset on every call so that a failure from an earlier route isn't reported after a later
        // check passes.
        failureReason = 0;
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            failureReason = 1;
            return true;
        }
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            failureReason = 2;
            return true;
        }
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            failureReason = 3;
            return true;
        }
        // Returning false means every check passed.
        return false;
    }

    @Override
    public void onIntercepted(Uri url, RouteBundleExtras extras, Context context) {
        switch (failureReason){
            case 1://未安装SD卡
                Toast.makeText(context, "请挂载SD卡以后再进行任务作业", Toast.LENGTH_LONG).show();
                break;
            case 2://未获得写入权限
                Toast.makeText(context, "请授权SD卡写入权限以后再进行任务作业", Toast.LENGTH_LONG).show();
                break;
            case 3://未获得读取权限
                Toast.makeText(context, "请授权SD卡读取权限以后再进行任务作业", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
