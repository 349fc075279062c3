/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android), whose repository is gone. Logs and
 * exceptions go to the device log; nothing is sent.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
