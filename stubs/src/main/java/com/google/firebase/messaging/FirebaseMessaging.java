/*
 * Stand-in for FirebaseMessaging (com.google.firebase:firebase-messaging), which no registry serves.
 * There is no Firebase Cloud Messaging here: the registration token is a per-install id kept in the
 * app's preferences, as the SDK keeps its token until it is deleted; nothing is sent to a server.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            // A new object each call, unlike the SDK's single instance; all share the stored
            // token.
            return new FirebaseMessaging(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application is running", e);
        }
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
