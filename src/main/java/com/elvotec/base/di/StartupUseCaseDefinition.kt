package com.elvotec.base.di

import com.elvotec.base.foundation.usecase.StartupUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves seven startup dependencies by inferred type; a missing binding for any one makes
 * creation throw.
 */
class StartupUseCaseDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        StartupUseCase(
            userUsageService = scope.get(),
            pushNotificationService = scope.get(),
            trackingService = scope.get(),
            rentWorkManager = scope.get(),
            fullstoryService = scope.get(),
            imageLoader = scope.get(),
            datadogStartup = scope.get(),
        )
}
