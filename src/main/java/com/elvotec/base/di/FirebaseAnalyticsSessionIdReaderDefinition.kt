/*
 * Builds a FirebaseAnalyticsSessionIdReader for Koin around the FirebaseAnalytics instance
 * resolved from the scope.
 */
package com.elvotec.base.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.elvotec.local.FirebaseAnalyticsSessionIdReader

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FirebaseAnalyticsSessionIdReaderDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The explicit type argument makes the lookup target FirebaseAnalytics directly, and the
     * parameters holder goes unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder,
    ): Any =
        FirebaseAnalyticsSessionIdReader(
            firebaseAnalytics = scope.get<FirebaseAnalytics>(),
        )
}
