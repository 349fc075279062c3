/*
 * Bundles the callbacks for a search results screen; only location selection must be supplied,
 * while property and saved-search clicks default to doing nothing.
 */
package com.elvotec.main.ui

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch

data class SearchResultsActions(
    val onLocationSelected: (Location) -> Unit,
    val onPropertyClick: (Listing) -> Unit = {},
    val onSavedSearchClick: (SavedSearch) -> Unit = {}
)
