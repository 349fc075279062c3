package com.elvotec.domain.service

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingCostsAndFees
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.ViewedListingsResponse
import kotlinx.coroutines.flow.Flow

/**
 * Listings from the server: searches by location, single listings and their details, similar,
 * recommended and viewed listings, fees.
 */
interface ListingsService {
    /**
     * The analytics session id is reached through this reader.
     */
    val sessionIdReader: AnalyticsSessionIdReader

    /**
     * One page of the listings at [location]; with [useBbox] the location's bounding box is
     * searched instead of its area.
     */
    suspend fun searchListings(
        location: Location?,
        sort: Sort?,
        filters: Filters?,
        resultsPerPage: Int = 50,
        page: Int = 1,
        useBbox: Boolean = false,
    ): Result<Throwable, ListingsResponse>

    /**
     * Returns only the number of matches for a location and filters, not the listings themselves.
     */
    suspend fun getListingsCount(location: Location?, filters: Filters?): Result<Throwable, Int>

    /**
     * Comes as a Flow, not a single result, so the caller must collect it to get the detail.
     */
    fun getListingDetail(listingId: String): Flow<Result<Throwable, ListingDetail>>

    suspend fun getSimilarProperties(listingId: String): Result<RentException, List<Listing>>

    suspend fun getListingById(listingId: String): Result<RentException, Listing>

    suspend fun getRecommendedListings(page: Int, resultsPerPage: Int): Result<RentException, ListingsResponse>

    suspend fun getViewedListings(count: Int): Result<RentException, ViewedListingsResponse>

    /**
     * Fees fail with a RentException, while the search calls above fail with a plain Throwable.
     */
    suspend fun getListingsFees(listingId: String): Result<RentException, ListingCostsAndFees>
}
