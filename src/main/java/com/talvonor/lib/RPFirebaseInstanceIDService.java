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
 * reads it and registers it as this session's push token. Firebase hands new tokens to the
 * messaging service (onNewToken), which starts this service with the token in EXTRA_TOKEN.
 */
public class RPFirebaseInstanceIDService extends Service {
    public static final String EXTRA_TOKEN = "token";

    @Inject
    RPNetworkingService mService;
    @Inject
    PushNotificationManager mPushNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onStartCommand, so the fields are set before onTokenRefresh can use
        // them.
        RPApplication.get(this).getComponent().inject(this);
    }

    public void onTokenRefresh(String token) {
        // apply updates the in-memory preferences at once and writes to disk later. The id is
        // therefore readable before createPushToken runs.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(AccountManager.PROPERTY_REG_ID, token).apply();
        mPushNotificationManager.createPushToken(mService, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra registers nothing.
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            onTokenRefresh(token);
        }
        // Stops only if no later start arrived. START_NOT_STICKY means a killed service is not
        // restarted without a new intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
