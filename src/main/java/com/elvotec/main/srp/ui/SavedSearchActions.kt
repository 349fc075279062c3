package com.elvotec.main.srp.ui

import com.elvotec.domain.model.SavedSearch

/**
 * The saved-search button of the results: save the current search, or edit the saved search that
 * matches it.
 */
data class SavedSearchActions(
    val saveSearch: suspend () -> Unit,
    val editSavedSearch: (SavedSearch) -> Unit,
) {
    /**
     * The stub's saveSearch returns at once, so previews never suspend.
     */
    companion object {
        /** Actions that do nothing, for previews. */
        fun stub() = SavedSearchActions(saveSearch = {}, editSavedSearch = {})
    }
}
