/*
 * Creates PrivacyDataViewModel for Koin, resolving ShareUsageDataUseCase, TrackingUseCase and
 * LegalUrlsUseCase from the scope.
 */
package com.elvotec.base.di

import androidx.lifecycle.ViewModel

import com.elvotec.domain.usecase.ShareUsageDataUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.main.account.presentation.PrivacyDataViewModel
import com.elvotec.main.legal.LegalUrlsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrivacyDataViewModelProvider : (Scope, ParametersHolder) -> ViewModel {

    /**
     * The declared return type is ViewModel, so callers needing PrivacyDataViewModel must cast;
     * the arguments are positional and must stay in the constructor's order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        PrivacyDataViewModel(
            scope.get<ShareUsageDataUseCase>(),
            scope.get<TrackingUseCase>(),
            scope.get<LegalUrlsUseCase>(),
        )
}
