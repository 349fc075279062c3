/*
 * Supplies Koin with a FirebaseTrackingAdapter built around the FirebaseAnalytics instance taken
 * from the resolving scope.
 */
package com.elvotec.base.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FirebaseTrackingAdapterProvider : (Scope, ParametersHolder) -> FirebaseTrackingAdapter {
    /**
     * Parameters are ignored, so each adapter depends only on the registered FirebaseAnalytics
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseTrackingAdapter =
        FirebaseTrackingAdapter(
            firebaseAnalytics = scope.get<FirebaseAnalytics>(),
        )
}
