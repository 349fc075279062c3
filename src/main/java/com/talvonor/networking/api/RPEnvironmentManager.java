package com.talvonor.networking.api;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Which environment the REST calls go to: the one chosen and kept in the preferences, production
 * when none was chosen or the name is unknown.
 */
public class RPEnvironmentManager {
    static final String KEY_ENVIRONMENT = "rp_environment";

    private final SharedPreferences preferences;

    public RPEnvironmentManager(Application application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    public RPEnvironment getCurrentEnvironment() {
        // Stored by enum name, not by ordinal.
        String name = preferences.getString(KEY_ENVIRONMENT, null);
        if (name != null) {
            for (RPEnvironment environment : RPEnvironment.values()) {
                // Only an exact match of the constant's name counts; any other stored name falls
                // back to production.
                if (environment.name().equals(name)) {
                    return environment;
                }
            }
        }
        return RPEnvironment.PRODUCTION;
    }

    public void setCurrentEnvironment(RPEnvironment environment) {
        // apply writes to disk in the background, but the in-memory preferences show the new value
        // at once.
        preferences.edit().putString(KEY_ENVIRONMENT, environment.name()).apply();
    }
}
