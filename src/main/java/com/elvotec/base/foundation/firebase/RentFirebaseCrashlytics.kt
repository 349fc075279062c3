/*
 * Initializes Firebase with the given context and turns on Crashlytics crash reporting.
 */
package com.elvotec.base.foundation.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RentFirebaseCrashlytics {
    companion object {
        fun initFirebase(appContext: Context) {
            // This must run before getInstance, which needs the default app to exist.
            FirebaseApp.initializeApp(appContext)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }
}
