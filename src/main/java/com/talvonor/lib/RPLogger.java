package com.talvonor.lib;

import android.util.Log;

/**
 * Debug logging of the older part: written only in debug builds.
 */
public final class RPLogger {
    private RPLogger() {
    }

    public static void d(String tag, String message) {
        // BuildConfig.DEBUG is a compile-time constant, so release builds write nothing, errors
        // included.
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, message);
        }
    }
}
