/*
 * Counts started activities through the application's lifecycle callbacks and treats the app as
 * foreground while that count is above zero. One shared instance is registered by init, or lazily
 * by get from any context. Listeners are kept in a copy-on-write list, so they may add or remove
 * themselves while being told. They hear only the changes from zero to one and from one to zero.
 */
package com.talvonor.lib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground: it is while at least one of its activities is
 * started. Listeners hear each change.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    /** Starts watching the application's activities; call once, from Application.onCreate. */
    public static synchronized Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
        }
        // Removing first keeps a repeated init from registering the instance twice, which would
        // count each start and stop twice.
        application.unregisterActivityLifecycleCallbacks(instance);
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static Foreground get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                return init((Application) app);
            }
            // Reached only when the context's application context is not an Application.
            throw new IllegalStateException("Foreground is not initialised");
        }
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is read before the increment, so listeners hear only the start that takes it
        // from 0 to 1. Moving between the app's own activities starts the new one before the old
        // one stops, so no change fires.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no counted start, as when init ran after an activity had started, leaves the
        // count at 0 instead of making it negative.
        if (started > 0 && --started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
