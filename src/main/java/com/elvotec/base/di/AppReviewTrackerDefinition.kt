/*
 * Builds an AppReviewTracker for Koin, resolving its state machine and configuration from the
 * scope by the constructor's parameter types, and ignores passed parameters.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.appreview.AppReviewTracker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppReviewTrackerDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        AppReviewTracker(
            stateMachine = scope.get(),
            configuration = scope.get(),
        )
}
