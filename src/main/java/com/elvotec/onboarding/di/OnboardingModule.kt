/*
 * Registers the four onboarding ViewModels with Koin. viewModelOf builds each one through its
 * constructor and resolves every argument from the graph, so each dependency they take must be
 * declared in a loaded module.
 */
package com.elvotec.onboarding.di

import com.elvotec.onboarding.presentation.OnboardingViewModel
import com.elvotec.onboarding.v1.presentation.OnboardingV1ViewModel
import com.elvotec.onboarding.v2.presentation.OnboardingV2BudgetViewModel
import com.elvotec.onboarding.v2.presentation.OnboardingV2RoomsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/** The onboarding flows' ViewModels. */
val onboardingModule = module {
    viewModelOf(::OnboardingViewModel)
    viewModelOf(::OnboardingV1ViewModel)
    viewModelOf(::OnboardingV2BudgetViewModel)
    viewModelOf(::OnboardingV2RoomsViewModel)
}
