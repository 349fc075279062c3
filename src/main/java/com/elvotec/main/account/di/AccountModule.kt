/*
 * Registers with Koin the account, settings and feature-alert view models and the helpers they
 * need. A factory creates a new instance on every request, while viewModel definitions are kept by
 * the requesting ViewModel owner. Each bare get() is resolved from the graph by the constructor
 * parameter's type, so changing a constructor's parameters needs a matching change here.
 */
package com.elvotec.main.account.di

import androidx.credentials.CredentialManager
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountResetPasswordViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.AccountUpdateProfileViewModel
import com.elvotec.main.account.presentation.AccountViewModel
import com.elvotec.main.account.presentation.AppSettingsViewModel
import com.elvotec.main.account.presentation.PrivacyDataViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.account.utils.SocialAccountUtils
import com.elvotec.main.featurealert.presentation.FeatureAlertViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Account, settings and the feature alert: their view models and what only they use.
 */
val accountModule = module {
    // A factory, so every get() receives its own validator.
    factory { RentValidation() }
    factory { SocialAccountUtils(get(), get()) }
    // Asks the device's credential providers.
    factory { CredentialManager.create(androidContext()) }

    // androidApplication() supplies the Application to this one argument, and the graph resolves
    // the rest.
    viewModel { AccountViewModel(get(), get(), get(), androidApplication(), get(), get(), get(), get()) }
    viewModel { AccountLoginViewModel(get(), get(), get()) }
    // params.get() takes the first parameter the caller passes, so requesting this view model
    // without one fails to resolve.
    viewModel { params -> AccountResetPasswordViewModel(get(), get(), get(), params.get()) }
    viewModel { AccountSignUpViewModel(get(), get(), get()) }
    viewModel { AccountUpdateProfileViewModel(get(), get(), get()) }
    viewModel { SocialLoginViewModel(get(), get(), get(), get(), get()) }
    viewModel { AppSettingsViewModel(get(), get()) }
    // The main module's PrivacyDataViewModelProvider definition is bound as a plain ViewModel.
    viewModel { PrivacyDataViewModel(get(), get(), get()) }
    viewModel { FeatureAlertViewModel(get(), get(), get()) }
}
