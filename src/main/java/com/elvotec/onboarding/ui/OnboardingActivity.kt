/*
 * Shows the onboarding flow chosen by the ViewModel's whichFlow. When that flow reports it is
 * done, the activity opens the main screen and closes itself. The ViewModel comes from Koin and
 * lives with the activity; only the V2 flow receives it, while V1 gets just the finish callback.
 */
package com.elvotec.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.main.ui.MainActivity
import com.elvotec.onboarding.OnboardingFlow
import com.elvotec.onboarding.presentation.OnboardingViewModel
import com.elvotec.onboarding.v1.ui.OnboardingNavigationV1
import com.elvotec.onboarding.v2.ui.OnboardingNavigationV2
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The onboarding screen the launcher opens while no location is stored: the flow that remote
 * configuration picks ([OnboardingViewModel.whichFlow]), then the main screen.
 */
class OnboardingActivity : ThemeSettingActivity() {

    private val onboardingViewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The flows' screens take their ViewModels from this Application's Koin.
            KoinAndroidContext {
                AppTheme(getAppThemeState()) {
                    // whichFlow is read while composing, so the branch shown follows the value it
                    // holds at that moment.
                    when (onboardingViewModel.whichFlow) {
                        OnboardingFlow.V1 -> OnboardingNavigationV1(onFinished = ::finishOnboarding)
                        OnboardingFlow.V2 -> OnboardingNavigationV2(
                            onboardingViewModel = onboardingViewModel,
                            onFinishOnboarding = ::finishOnboarding,
                        )
                    }
                }
            }
        }
    }

    private fun finishOnboarding() {
        startActivity(MainActivity.newIntent(this))
        // Finishing right after starting MainActivity removes onboarding from the back stack, so
        // pressing back on the main screen does not return here.
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }
}
