package com.talvonor.lib.util;

/**
 * The remote config's highlight colour as last read (FirebaseRemoteConfigUtil.AppTheme), for views
 * that have no remote config at hand. Empty or null: no highlight colour.
 */
public final class FbRemoteConfigUtil {
    /**
     * Volatile, so a value set on one thread is seen by views that read it on another.
     */
    private static volatile String appTheme;

    private FbRemoteConfigUtil() {
    }

    public static void setAppTheme(String highlightColor) {
        appTheme = highlightColor;
    }

    public static String getAppTheme() {
        return appTheme;
    }
}
