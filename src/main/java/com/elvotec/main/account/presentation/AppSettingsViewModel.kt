package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.AppSettingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The app theme setting. The stored value is read once on creation, so [storedAppTheme] tells at
 * once whether a theme was ever chosen; [currentAppTheme] is the theme shown: one being previewed,
 * else the stored one (the system's while none was chosen).
 */
class AppSettingsViewModel(
    private val appSettingsUseCase: AppSettingsUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    /**
     * runBlocking reads the stored theme before the view model finishes building, so value is the
     * real setting from the start. Null then means the store holds no theme, not that reading is
     * unfinished.
     */
    val storedAppTheme: StateFlow<AppTheme?> = appSettingsUseCase.storedAppTheme.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        runBlocking { appSettingsUseCase.storedAppTheme.first() },
    )

    private val previewedAppTheme = MutableStateFlow<AppTheme?>(null)

    /**
     * A preview wins over the stored theme, and with neither it is MATCH_SYSTEM. The initial value
     * applies the same rule with no preview.
     */
    val currentAppTheme: StateFlow<AppTheme> = combine(storedAppTheme, previewedAppTheme) { stored, previewed ->
        previewed ?: stored ?: AppTheme.MATCH_SYSTEM
    }.stateIn(viewModelScope, SharingStarted.Eagerly, storedAppTheme.value ?: AppTheme.MATCH_SYSTEM)

    fun storeAppTheme(appTheme: AppTheme) {
        // Not awaited. It runs in viewModelScope, so clearing the view model can cancel the write.
        viewModelScope.launch { appSettingsUseCase.storeAppTheme(appTheme) }
    }

    /** Shows [appTheme] without storing it; [storeCurrentTheme] keeps it. */
    fun previewAppTheme(appTheme: AppTheme) {
        previewedAppTheme.value = appTheme
    }

    /**
     * Stores what is shown. With no preview and nothing stored this writes MATCH_SYSTEM, and
     * storedAppTheme stops being null.
     */
    fun storeCurrentTheme() {
        storeAppTheme(currentAppTheme.value)
    }

    fun trackThemeChange(
        appTheme: AppTheme,
        screenName: TrackingScreenName = TrackingScreenName.LIGHT_DARK_MODE_ALERT,
    ) {
        // Exhaustive, so a new AppTheme value fails to compile until it has a click type.
        val clickType = when (appTheme) {
            AppTheme.LIGHT -> TrackingClickType.LIGHT_MODE
            AppTheme.DARK -> TrackingClickType.DARK_MODE
            AppTheme.MATCH_SYSTEM -> TrackingClickType.MATCH_SYSTEM_MODE
        }
        trackButtonClick(screenName, clickType)
    }

    fun trackScreenClose() {
        trackCloseButton(TrackingScreenName.LIGHT_DARK_MODE_ALERT)
    }
}
