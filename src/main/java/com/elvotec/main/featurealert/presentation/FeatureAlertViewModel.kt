/*
 * Decides which feature alert, if any, the screen should show, based on stored app settings.
 * getFeatureAlert returns DARK_MODE when showDarkModeAlert finds no stored theme, and null
 * otherwise.
 */
package com.elvotec.main.featurealert.presentation

import androidx.lifecycle.ViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.FeatureAlert
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.usecase.AppSettingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class FeatureAlertViewModel(
    private val appSettingsUseCase: AppSettingsUseCase,
    private val configuration: Configuration,
    override val trackingUseCase: TrackingUseCase
) : ViewModel(), ScreenTrackingViewModel {

    fun getFeatureAlert(): FeatureAlert? {
        if (showDarkModeAlert()) {
            return FeatureAlert.DARK_MODE
        } else {
            return null
        }
    }

    // The dark mode alert is shown while no app theme has been stored yet.
    private fun showDarkModeAlert(): Boolean {
        // runBlocking holds the calling thread until the stored-theme flow emits once; only that
        // first value counts, so a later theme change needs another call.
        val appTheme = runBlocking { appSettingsUseCase.storedAppTheme.first() }
        return appTheme == null
    }

}
