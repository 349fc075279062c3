package com.talvonor.lib.dagger.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The app's default SharedPreferences, which the account, push and call tracking managers share.
 */
@Module
public class SharedPreferencesModule {
    /**
     * Uses the package's default preferences file, so any code reading default SharedPreferences
     * sees the same values.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
