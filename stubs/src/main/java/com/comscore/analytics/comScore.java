/*
 * Stand-in for comScore's older analytics SDK (com.comscore.analytics.comScore), which no registry
 * serves. It keeps the settings, labels and view events the app hands it and sends nothing.
 */
package com.comscore.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class comScore {
    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;
    private static final Map<String, String> labels = Collections.synchronizedMap(new HashMap<>());
    private static final List<Map<String, String>> views = Collections.synchronizedList(new ArrayList<>());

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

    /** A label sent with every later event. */
    public static void setLabel(String name, String value) {
        labels.put(name, value);
    }

    /** A view event: its own labels over the persistent ones. */
    public static void view(HashMap<String, String> eventLabels) {
        Map<String, String> event = new HashMap<>(labels);
        event.putAll(eventLabels);
        views.add(event);
    }

    public static Map<String, String> getLabels() {
        synchronized (labels) {
            return new HashMap<>(labels);
        }
    }

    public static List<Map<String, String>> getViews() {
        synchronized (views) {
            return new ArrayList<>(views);
        }
    }
}
