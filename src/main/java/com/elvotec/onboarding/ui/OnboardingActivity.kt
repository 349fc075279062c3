package com.elvotec.onboarding.ui

import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity

/**
 * The onboarding screen the launcher opens while no location is stored. Only what the launcher
 * needs is here (its intent); the onboarding part gives it its content.
 */
class OnboardingActivity : ThemeSettingActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }
}
