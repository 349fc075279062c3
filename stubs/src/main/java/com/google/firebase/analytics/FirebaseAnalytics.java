/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry serves.
 * It sends nothing: it keeps in memory what the app hands it (events, user properties, the current
 * screen, consent), one instance per application context.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    /** One logged event: its name and the parameters it was logged with. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }
    }

    private static FirebaseAnalytics instance;

    private final Context context;
    private final long sessionStartSeconds = System.currentTimeMillis() / 1000;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
    private final Map<ConsentType, ConsentStatus> consent = Collections.synchronizedMap(new EnumMap<>(ConsentType.class));
    private volatile boolean collectionEnabled = true;
    private volatile String currentScreen;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Kept even while collection is disabled; the SDK logs no events then.
        events.add(new Event(name, params));
    }

    /** A null value clears the property. */
    public void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }

    /** The session id is the session's start time in seconds; there is none without analytics storage consent. */
    public Task<Long> getSessionId() {
        boolean denied = !collectionEnabled || consent.get(ConsentType.ANALYTICS_STORAGE) == ConsentStatus.DENIED;
        // The session never ends here; the SDK starts a new one after the session timeout passes
        // with no activity.
        return Tasks.forResult(denied ? null : sessionStartSeconds);
    }

    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public Map<String, String> getUserProperties() {
        synchronized (userProperties) {
            return new HashMap<>(userProperties);
        }
    }

    public String getCurrentScreen() {
        return currentScreen;
    }
}
