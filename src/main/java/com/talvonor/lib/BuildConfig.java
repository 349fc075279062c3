package com.talvonor.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");

    @Deprecated
    public static final String APPLICATION_ID = "com.talvonor.lib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ag";
    public static final int VERSION_CODE = 795;
    public static final String VERSION_NAME = "9.7.2";

    public static final String WEB_URL = "https://www.listings.example/";
    public static final String API_URL = "https://mobile-gateway.qa.listings.example";
    public static final String X_APPLICATION_ID = "ag/android";
    public static final String LIBRARY_PACKAGE_NAME = "com.talvonor.lib";
    public static final String CRASHLYTICS_SITE = "https://console.firebase.google.com/u/0/project/example-project/crashlytics/app/android:com.primedia.apartmentguide/issues";
    public static final String CRASHLYTICS_DEBUG_SITE = "https://console.firebase.google.com/u/0/project/example-project/crashlytics/app/android:com.primedia.apartmentguide.debug/issues";
    public static final String RELEASE_LINK = "https://github.com/example-org/example-app/releases/tag/ag-";
    public static final String BUILD_TIME = "2023-04-06T19:03Z";
    public static final String GIT_SHA = "";
    public static final boolean FEATURE_VISUAL_SEARCH = Boolean.parseBoolean("false");
    public static final boolean FEATURE_TRANSITION_ANIMATION = Boolean.parseBoolean("true");
    public static final boolean FEATURE_PDP_FAB_ENABLED = Boolean.parseBoolean("false");
    public static final boolean FEATURE_PROPERTY_TYPE_FILTER = Boolean.parseBoolean("true");
    public static final boolean FEATURE_BAV_ENABLED = Boolean.parseBoolean("false");
    public static final String CI_API_URL = "https://mobileapi.ci.listings.example";
    public static final String PROD_API_URL = "https://mobile-gateway.prod.listings.example";

}
