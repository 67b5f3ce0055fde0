package com.velderen.runsen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velderen.runsen";
  public static final String BUILD_TYPE = "release";
  public static final String HostUrl = "https://203.0.113.10/";
  public static final String VerifyUrl = "https://203.0.113.20:8890/";
  public static final String ImageUrl = "https://203.0.113.10/";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
}
