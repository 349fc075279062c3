/*
 * Builds the StartupUseCase for Koin by resolving all seven of its collaborators from the scope
 * through the constructor's parameter types.
 */
package com.elvotec.base.di

import com.elvotec.base.foundation.usecase.StartupUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StartupUseCaseDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * If any one of the seven has no Koin definition, resolution throws and no use case is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        StartupUseCase(
            userUsage = scope.get(),
            pushNotificationsService = scope.get(),
            trackingService = scope.get(),
            workManager = scope.get(),
            fullStory = scope.get(),
            imageLoader = scope.get(),
            datadog = scope.get(),
        )
}
