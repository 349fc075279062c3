/*
 * Entry point for Firebase Cloud Messaging. For each received message it registers the
 * notification channel and then hands the message to a new RPFirebaseMessageHandler. Each new
 * registration token is passed on as an Intent extra to RPFirebaseInstanceIDService.
 */
package com.talvonor.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class RPFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The channel must exist before the handler posts to it, because createNotification does
        // not create it.
        createNotificationChannel();
        RPFirebaseMessageHandler handler = new RPFirebaseMessageHandler();
        handler.createNotification(getApplicationContext(), remoteMessage);
    }

    /**
     * A new registration token goes to the token service, which keeps and registers it.
     */
    @Override
    public void onNewToken(String token) {
        startService(new Intent(this, RPFirebaseInstanceIDService.class)
                .putExtra(RPFirebaseInstanceIDService.EXTRA_TOKEN, token));
    }

    /**
     * Uses the same id, name, importance and vibration as the handler's createNotificationChannel.
     * Both register one channel, and its first registration fixes importance and vibration, so the
     * two must stay in step.
     */
    private void createNotificationChannel() {
        NotificationChannel mChannel = new NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        mChannel.enableVibration(true);
        mChannel.setDescription(getString(R.string.app_name));
        long vibrationPattern[] = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        mChannel.setVibrationPattern(vibrationPattern);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(mChannel);
    }
}
