/*
 * Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
 * which no registry serves; only the members the app's services override. No message
 * arrives from outside here: whatever hands a RemoteMessage to onMessageReceived plays the server.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
