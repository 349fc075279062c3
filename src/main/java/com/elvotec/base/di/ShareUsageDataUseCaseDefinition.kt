/*
 * Builds a ShareUsageDataUseCase for Koin and passes it the storage service resolved from the
 * scope; the parameters holder goes unused.
 */
package com.elvotec.base.di

import com.elvotec.domain.usecase.ShareUsageDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShareUsageDataUseCaseDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        ShareUsageDataUseCase(
            storageService = scope.get(),
        )
}
