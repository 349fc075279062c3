/*
 * Wraps LocalStorageService for the app theme: writes go straight to storage, and reads come
 * either with nulls dropped or raw.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class AppSettingsUseCase(
    private val localStorageService: LocalStorageService
) {

    suspend fun storeAppTheme(appTheme: AppTheme) {
        localStorageService.storeAppTheme(appTheme)
    }

    /**
     * Collectors of this flow see nothing until a theme has been stored.
     */
    val appTheme: Flow<AppTheme> = localStorageService.appTheme.filterNotNull()

    /** The stored theme, null while none was chosen. */
    val storedAppTheme: Flow<AppTheme?> = localStorageService.appTheme
}
