package com.rallanex.app.auction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallanex.app.auction";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro_remote";
  public static final int VERSION_CODE = 30008;
  public static final String VERSION_NAME = "3.0.8";
  public static final String SERVER_URL = "server.example";
  public static final String FLAVOR_NAME = "外网测试";
}
