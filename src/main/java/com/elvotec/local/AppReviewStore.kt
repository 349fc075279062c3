/*
 * Keeps an in-memory flag for whether a review prompt is due, while the prompted version and the
 * app-open count come from LocalStorageRepository. setReviewNeeded raises the flag;
 * setReviewPrompted lowers it and then persists the version, so the flag starts false in every new
 * instance.
 */
package com.elvotec.local

import com.elvotec.domain.stores.AppReviewStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AppReviewStore(
    private val localStorageRepository: LocalStorageRepository
) : AppReviewStorage {

    private val _prompt: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val promptForReviewNeeded: StateFlow<Boolean> = _prompt.asStateFlow()

    /**
     * The getter asks the repository again on each access instead of holding one Flow.
     */
    override val promptedVersion: Flow<String>
        get() = localStorageRepository.getPromptForReviewVersion()

    override val openCount: Flow<Int>
        get() = localStorageRepository.getAppOpenedCount()

    override fun setReviewNeeded() {
        _prompt.update { true }
    }

    override suspend fun setReviewPrompted(version: String) {
        _prompt.update { false }
        localStorageRepository.setPromptForReviewVersion(version)
    }
}
