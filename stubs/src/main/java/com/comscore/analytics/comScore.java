/*
 * Stand-in for comScore's older analytics SDK (com.comscore.analytics.comScore), which no registry
 * serves. It keeps the settings the app hands it and sends nothing.
 */
package com.comscore.analytics;

import android.content.Context;

public final class comScore {
    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;

    private comScore() {
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setCustomerC2(String c2) {
        customerC2 = c2;
    }

    public static void setPublisherSecret(String secret) {
        publisherSecret = secret;
    }
}
