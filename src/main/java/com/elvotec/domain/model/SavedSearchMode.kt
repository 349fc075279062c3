/*
 * Create carries no data, while Edit carries the saved search being changed.
 */
package com.elvotec.domain.model

sealed class SavedSearchMode {

    data object Create : SavedSearchMode()

    data class Edit(val savedSearch: SavedSearch) : SavedSearchMode()
}
