/*
 * Reads the Firebase Analytics session id through a suspending call. Building the reader grants
 * analytics-storage consent on the given FirebaseAnalytics instance. getSessionId turns the Task
 * callback into a coroutine resume and gives null when the task fails or returns no id.
 */
package com.elvotec.local

import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.elvotec.domain.service.AnalyticsSessionIdReader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FirebaseAnalyticsSessionIdReader(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsSessionIdReader {

    init {
        firebaseAnalytics.setConsent(
            ConsentBuilder()
                .apply { analyticsStorage = FirebaseAnalytics.ConsentStatus.GRANTED }
                .asMap()
        )
    }

    override suspend fun getSessionId(): String? {
        return suspendCoroutine { continuation ->
            firebaseAnalytics.sessionId
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The result is a Long and is turned into its decimal text; a null result
                        // stays null.
                        continuation.resume(task.result?.toString())
                    } else {
                        continuation.resume(null)
                    }
                }
        }
    }
}
