/*
 * Declares storage for the app open count, the version last prompted for review and an observable
 * review-needed flag.
 */
package com.elvotec.domain.stores

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AppReviewStorage {
    val openCount: Flow<Int>
    val promptedVersion: Flow<String>
    val promptForReviewNeeded: StateFlow<Boolean>
    fun setReviewNeeded()
    suspend fun setReviewPrompted(version: String)
}
