/*
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common), which no registry serves. There is
 * no Firebase project here: initializing keeps the application context as the default app, so the
 * other Firebase stand-ins have one to belong to.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Another context replaces the default app; the SDK returns the first.
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
