/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.elvotec;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.elvotec";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 4674;
  public static final String VERSION_NAME = "11.8.0";
}
