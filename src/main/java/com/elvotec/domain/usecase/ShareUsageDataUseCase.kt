/*
 * Exposes the stored choice about sharing usage data as a Flow, and saves a new choice, by passing
 * both calls straight to the storage service.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.Flow

class ShareUsageDataUseCase(
    private val storageService: LocalStorageService,
) {
    operator fun invoke(): Flow<Boolean?> {
        return storageService.shareUsageData
    }

    suspend operator fun invoke(optIn: Boolean) {
        storageService.setShareUsageData(optIn)
    }
}
