package com.talvonor.lib.search;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.talvonor.lib.search";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ag";
    // Field from default config.
    public static final int VERSION_CODE = 795;
    // Field from default config.
    public static final String VERSION_NAME = "9.7.2";
      // Field from default config.
      @Deprecated
  public static final String APPLICATION_ID = "com.talvonor.lib.search";
  }
