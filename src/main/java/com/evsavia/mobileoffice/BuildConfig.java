package com.evsavia.mobileoffice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evsavia.mobileoffice";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "6.5";
}
