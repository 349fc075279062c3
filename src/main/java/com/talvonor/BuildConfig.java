package com.talvonor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.primedia.apartmentguide";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ag";
  public static final int VERSION_CODE = 795;
  public static final String VERSION_NAME = "9.7.2";
}
