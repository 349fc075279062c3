/*
 * Groups the saved-search card callbacks, each a no-op by default, so callers may leave any out.
 */
package com.elvotec.main.saved.ui

import com.elvotec.domain.model.SavedSearch

data class SavedSearchCardActions(
    val applySavedSearch: (SavedSearch) -> Unit = {},
    val deleteSavedSearch: (SavedSearch) -> Unit = {},
    val editSavedSearch: (SavedSearch) -> Unit = {}
)
