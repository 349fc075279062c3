/*
 * Dagger module that builds the account, push-notification, search and call session managers from
 * SharedPreferences, the Application and PreferencesUtil. Every provider is @Singleton, so all
 * injections within a component share one instance of each.
 */
package com.talvonor.lib.account;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.CallRailsSessionManager;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.lib.util.SearchManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class UserModule {
    @Provides @Singleton
    PushNotificationManager providePushNotificationManager(SharedPreferences sharedPreferences,
                                                           Application appContext, PreferencesUtil preferencesUtil) {
        return new PushNotificationManager(sharedPreferences, appContext, preferencesUtil);
    }

    @Provides @Singleton
    AccountManager provideAccountManager(SharedPreferences sharedPreferences, Application appContext,
                                         PreferencesUtil preferencesUtil, PushNotificationManager pushNotificationManager) {
        // Receives the PushNotificationManager singleton that providePushNotificationManager
        // builds, so Dagger creates that one first.
        return new AccountManager(sharedPreferences, appContext, preferencesUtil, pushNotificationManager);
    }

    @Provides @Singleton
    SearchManager provideSearchManager(Application appContext) {
        return new SearchManager(appContext);
    }

    @Provides @Singleton
    CallRailsSessionManager provideCallRailsSessionManager(SharedPreferences sharedPreferences) {
        return new CallRailsSessionManager(sharedPreferences);
    }
}
