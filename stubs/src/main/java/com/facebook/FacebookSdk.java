/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-android-sdk), whose sign-in needs Facebook's
 * servers. It only records that it was set up; nothing is sent.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
