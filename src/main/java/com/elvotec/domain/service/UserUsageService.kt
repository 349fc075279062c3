/*
 * Declares first-open and per-functionality first-run checks, plus an invokable suspend operation.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.Functionality
import kotlinx.coroutines.flow.Flow

interface UserUsageService {
    val isFirstOpen: Flow<Boolean>
    suspend fun isFirstRunFunctionality(functionality: Functionality): Boolean
    suspend operator fun invoke()
}
