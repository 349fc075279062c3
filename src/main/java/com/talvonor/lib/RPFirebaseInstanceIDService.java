package com.talvonor.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.networking.api.RPNetworkingService;

import javax.inject.Inject;

/**
 * Takes a new push registration id of the device: keeps it where the push notification manager
 * reads it and registers it as this session's push token.
 */
public class RPFirebaseInstanceIDService extends Service {
    @Inject
    RPNetworkingService mService;
    @Inject
    PushNotificationManager mPushNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        RPApplication.get(this).getComponent().inject(this);
    }

    public void onTokenRefresh(String token) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(AccountManager.PROPERTY_REG_ID, token).apply();
        mPushNotificationManager.createPushToken(mService, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
