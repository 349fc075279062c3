/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), an attribution service that no
 * registry serves here. It keeps a per-install id like the SDK does and reaches no server: on start
 * the conversion listener hears that no attribution data could be had, and a deep link subscriber
 * hears that no deep link was found.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer";
    private static final String KEY_UID = "uid";

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;
    private int minTimeBetweenSessions;
    private boolean started;
    private final List<String> pushDeepLinkPath = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public synchronized void setMinTimeBetweenSessions(int seconds) {
        minTimeBetweenSessions = seconds;
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener;
        DeepLinkListener deepLinks;
        synchronized (this) {
            started = true;
            listener = conversionListener;
            deepLinks = deepLinkListener;
        }
        // Here the listener is called at once on the caller's thread. The SDK reports conversion
        // data later, after its network request.
        if (listener != null) {
            listener.onConversionDataFail("no attribution server");
        }
        if (deepLinks != null) {
            deepLinks.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null));
        }
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        boolean deliver;
        synchronized (this) {
            deepLinkListener = listener;
            deliver = started;
        }
        if (deliver) {
            listener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null));
        }
    }

    public synchronized void addPushNotificationDeepLinkPath(String... path) {
        pushDeepLinkPath.clear();
        pushDeepLinkPath.addAll(Arrays.asList(path));
    }

    /** The id is made on first use and kept for the install, as the SDK does. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Long.toUnsignedString(new SecureRandom().nextLong());
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
