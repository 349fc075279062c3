package com.elvotec.base.foundation.activity.interfaces

import androidx.activity.ComponentActivity
import com.elvotec.domain.model.AppTheme
import com.elvotec.main.account.presentation.AppSettingsViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hook in to [AppSettingsViewModel] through Koin
 */
open class ThemeSettingActivity : ComponentActivity() {

    private val appSettingsViewModel: AppSettingsViewModel by viewModel()

    /**
     * Returns the current theme without seeding a default.
     */
    fun getAppThemeState(): StateFlow<AppTheme> = appSettingsViewModel.currentAppTheme

    /**
     * Stores [AppTheme.MATCH_SYSTEM] first when a default is required and no theme is stored yet.
     */
    fun getAppThemeState(requiresDefaultTheme: Boolean): StateFlow<AppTheme> {
        // Seeds MATCH_SYSTEM only when nothing is stored, so an existing choice is never
        // overwritten.
        if (requiresDefaultTheme && appSettingsViewModel.storedAppTheme.value == null) {
            appSettingsViewModel.storeAppTheme(AppTheme.MATCH_SYSTEM)
        }
        return getAppThemeState()
    }

}
