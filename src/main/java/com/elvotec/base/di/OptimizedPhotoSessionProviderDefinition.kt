/*
 * Builds an OptimizedPhotoSessionProvider for Koin from the scope's configuration and local
 * storage service, with each get resolved by its constructor parameter's type, and ignores
 * parameters.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.OptimizedPhotoSessionProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizedPhotoSessionProviderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        OptimizedPhotoSessionProvider(
            configuration = scope.get(),
            localStorageService = scope.get(),
        )
}
