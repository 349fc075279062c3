/*
 * Pairs a location search with saved searches, and either may be null.
 */
package com.elvotec.domain.model

data class SearchResult(
    val locationSearch: LocationSearch?,
    val savedSearches: List<SavedSearch>?
)
