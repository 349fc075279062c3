/*
 * Supplies Koin with a CrashlyticsTrackingAdapter that wraps the FirebaseCrashlytics instance
 * resolved from the scope.
 */
package com.elvotec.base.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elvotec.networking.service.trackingadapters.firebase.CrashlyticsTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CrashlyticsTrackingAdapterProvider : (Scope, ParametersHolder) -> CrashlyticsTrackingAdapter {
    /**
     * Resolution throws at call time if no FirebaseCrashlytics definition is registered; the
     * parameters holder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashlyticsTrackingAdapter =
        CrashlyticsTrackingAdapter(
            crashlytics = scope.get<FirebaseCrashlytics>(),
        )
}
