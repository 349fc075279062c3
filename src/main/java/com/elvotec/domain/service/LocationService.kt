package com.elvotec.domain.service

import com.elvotec.domain.model.LocationSearch
import com.elvotec.domain.model.Result

/**
 * Type-ahead search of places by the text typed so far.
 */
interface LocationService {
    /** Locations and properties whose names match the typed text, at most [limit] of each. */
    suspend fun locationSearch(queryText: String, limit: Int): Result<Throwable, LocationSearch>
}
