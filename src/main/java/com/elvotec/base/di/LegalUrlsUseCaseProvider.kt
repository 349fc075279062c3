/*
 * Gives Koin a LegalUrlsUseCase that reads from the Configuration resolved in the current scope,
 * ignoring any passed parameters.
 */
package com.elvotec.base.di

import com.elvotec.domain.service.Configuration
import com.elvotec.main.legal.LegalUrlsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LegalUrlsUseCaseProvider : (Scope, ParametersHolder) -> LegalUrlsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegalUrlsUseCase =
        LegalUrlsUseCase(configuration = scope.get<Configuration>())
}
