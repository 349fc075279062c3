/*
 * Stand-in for Firebase Analytics' consent builder (com.google.firebase:firebase-analytics), which no
 * registry serves: the consent types that were set, as the map FirebaseAnalytics.setConsent takes.
 */
package com.google.firebase.analytics

class ConsentBuilder {
    var adStorage: FirebaseAnalytics.ConsentStatus? = null
    var analyticsStorage: FirebaseAnalytics.ConsentStatus? = null
    var adUserData: FirebaseAnalytics.ConsentStatus? = null
    var adPersonalization: FirebaseAnalytics.ConsentStatus? = null

    fun asMap(): Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> = buildMap {
        adStorage?.let { put(FirebaseAnalytics.ConsentType.AD_STORAGE, it) }
        analyticsStorage?.let { put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, it) }
        adUserData?.let { put(FirebaseAnalytics.ConsentType.AD_USER_DATA, it) }
        adPersonalization?.let { put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, it) }
    }
}
