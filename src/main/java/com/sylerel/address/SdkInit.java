/*
 * Library entry point that must be called once with the Application before any screen starts. It
 * stores the application and the Dagger ApplicationComponent in static fields that BaseActivity
 * reads when it builds its ActivityComponent. It then initializes the database manager and the API
 * host, and starts a single location request.
 */
package com.sylerel.address;

import android.app.Application;

import com.sylerel.address.database.DaoManager;
import com.sylerel.address.di.component.ApplicationComponent;
import com.sylerel.address.di.component.DaggerApplicationComponent;
import com.sylerel.address.di.module.ApplicationModule;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.util.LocationManager;

public class SdkInit {
    public static Application application;
    public static ApplicationComponent applicationComponent;
    public static void init(Application application) {
        // Must be assigned before initComponent, which reads this static field to build
        // ApplicationModule.
        SdkInit.application = application;
        SdkInit.initComponent();
        //初始化资源库
        DaoManager.getInstance().init(application);
        //初始化服务器域名前缀
        ApiHost.init(application);
        // 初始化定位
        LocationManager.singleInstance(application).requestSingleLocation();
    }

    private static void initComponent() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(application))
                .build();
    }
}
