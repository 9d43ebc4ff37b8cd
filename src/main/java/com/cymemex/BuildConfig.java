package com.cymemex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cymemex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 3011;
  public static final String VERSION_NAME = "3.0.1.1";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String SERVER_HOST = "https://www.server.example/MarioAPIServer/v9/";
  public static final boolean ENABLE_SF_LOCATION_GATHER = false;
  public static final boolean ENABLE_SENSOR_DATA_GATHER = false;
  public static final String CAS_URL = "https://sso.example";
}
