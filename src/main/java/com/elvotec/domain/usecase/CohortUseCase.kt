/*
 * Exposes the stored cohort with null values dropped; the getter builds a new filtered Flow on
 * every access.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.model.Cohort
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class CohortUseCase(
    private val localStorageService: LocalStorageService
) {
    val cohort: Flow<Cohort>
        get() = localStorageService.cohort.filterNotNull()
}
