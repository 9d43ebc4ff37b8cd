/*
 * Loads lbs_config.properties from the app's assets once into a process-wide singleton and serves
 * configuration strings from it. Environment-specific keys get an underscore plus RELEASE
 * appended, and the URL getters are built on those values. A missing or unreadable asset throws
 * IllegalStateException from the first singleInstance call.
 */
package com.sf.lbs.collector.util;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class ConfigReader {

    /**
     * Created and read only inside the synchronized singleInstance; the context passed to any
     * later call is ignored.
     */
    private static ConfigReader instance;

    public static synchronized ConfigReader singleInstance(Context context) {
        if (instance == null) {
            instance = new ConfigReader(context);
        }
        return instance;
    }

    private final Properties properties;

    private ConfigReader(Context context) {
        // Keeps only the application object, so an Activity passed in is not retained after
        // construction.
        Application application = (Application) context.getApplicationContext();
        properties = new Properties();
        AssetManager assetManager = application.getAssets();
        try (InputStream inputStream = assetManager.open("lbs_config.properties")) {
            properties.load(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException("lbs_config.properties in assets folder not found");
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getEnvProperty(String key) {
        // For example, key COURIER_CAS_URL looks up COURIER_CAS_URL_RELEASE; a key absent from the
        // file returns null.
        return getProperty(key + "_" + "release".toUpperCase(Locale.US));
    }

    public String getCourierCasUrl() {
        return getEnvProperty("COURIER_CAS_URL");
    }

    public String getAddressImageUploadUrl() {
        return getAddressPhotoBaseUrl() + "clientapp/saveTaskPhoto.do";
    }

    public String getAddressImageDownloadUrl(){
        return getAddressPhotoBaseUrl() + "clientapp/downloadTaskPhoto.do";
    }

    public String getUserLoginUrl() {
        return getProperty("CAS_USER_LOGIN_URL");
    }

    public String getUserLoginAk() {
        return getProperty("USER_LOGIN_AK");
    }

    public String getAddressPhotoHost(){
        return getEnvProperty("LBS_ADDRESS_TASK_HOST");
    }

    public String getAddressPhotoBaseUrl(){
        return getEnvProperty("LBS_ADDRESS_TASK_BASE_URL");
    }
}
