package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.usecase.AppSettingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The app theme setting. The stored value is read once on creation, so [storedAppTheme] tells at
 * once whether a theme was ever chosen; [currentAppTheme] is the theme shown (the system's while
 * none was chosen).
 */
class AppSettingsViewModel(
    private val appSettingsUseCase: AppSettingsUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    val storedAppTheme: StateFlow<AppTheme?> = appSettingsUseCase.storedAppTheme.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        runBlocking { appSettingsUseCase.storedAppTheme.first() },
    )

    val currentAppTheme: StateFlow<AppTheme> = storedAppTheme
        .map { it ?: AppTheme.MATCH_SYSTEM }
        .stateIn(viewModelScope, SharingStarted.Eagerly, storedAppTheme.value ?: AppTheme.MATCH_SYSTEM)

    fun storeAppTheme(appTheme: AppTheme) {
        viewModelScope.launch { appSettingsUseCase.storeAppTheme(appTheme) }
    }
}
