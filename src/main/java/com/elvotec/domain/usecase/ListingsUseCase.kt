package com.elvotec.domain.usecase

import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingCostsAndFees
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Phone
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

private const val TWO_WEEKS = 14

class ListingsUseCase(
    private val listingsService: ListingsService,
    override val localStorageService: LocalStorageService,
    private val clock: Clock,
) : ListingsSearchUseCase {
    val seenListings: Flow<Set<String>?> = localStorageService.seenListings
    val filters: StateFlow<Filters?> = localStorageService.filters

    /**
     * Perform the desired listings search.
     * @param page the page number to retrieve
     */
    suspend fun performListingSearch(page: Int = 1): Result<Throwable, ListingsItems> =
        withContext(Dispatchers.IO) {
            // Gather information that defines the search
            val location = localStorageService.location.value
            // Sort is read as the first emission of a Flow, so this suspends until one is
            // available, while location and filters are read as current StateFlow values.
            val sort = localStorageService.sort.first()
            val filters = localStorageService.filters.value
            // A map location and a saved-search location both run as a map search; a null location
            // runs as a non-map search.
            val isMapSearch = location?.isMapLocation() == true || location?.isSavedSearchLocation() == true
            val results = listingsService.searchListings(
                location,
                sort,
                filters,
                page = page,
                useBbox = isMapSearch,
            )

            // The location is passed along so the response can be handled against the same
            // location that produced the search.
            handleSearchListingsResponse(results, location)
        }

    /**
     * Returns the number of properties that contain the desired amenities.
     * @param filters the list of filters to use in the search.
     */
    suspend fun getListingsCountByFilter(filters: Filters): Result<Throwable, Int> =
        listingsService.getListingsCount(
            localStorageService.location.value,
            filters,
        )

    /**
     *  Returns listing details for a given property id
     * @param listingId the ID of the property to retrieve
     */
    fun getListingDetail(listingId: String): Flow<Result<Throwable, ListingDetail>> =
        listingsService.getListingDetail(listingId)

    /**
     * Save that user has seen this listing
     * @param listingId id of the listing to save
     */
    suspend fun saveListingSeen(listingId: String) {
        // Stored ids feed the seenListings flow exposed above.
        localStorageService.saveListingSeen(listingId)
    }

    /**
     * Gets an individual listing by id
     * @param listingId id of the listing to fetch
     */
    suspend fun getListingById(listingId: String): Result<RentException, Listing?> =
        listingsService.getListingById(listingId)

    /**
     * Determine the phone number for the listing (on a card) that is to be used for contacting an
     * apartment (by call, text or email) based on the campaignChannel that we got from deeplink.
     * @param listing the listing to get the phone numbers for
     * @param campaignChannel channel through which the campaign got attributed from (from deeplink)
     */
    fun getListingPhoneNumber(
        listing: Listing,
        campaignChannel: String?,
    ): Phone {
        // Listings without provisioned phones always use the default numbers, whatever the
        // campaign channel; the channel only matters past this check.
        if (!listing.hasProvisionedPhones) {
            return Phone(phoneNumber = listing.phoneApps, phoneText = listing.phoneAppsText)
        }

        // Each branch falls back field by field to the default phoneApps or phoneAppsText when its
        // channel-specific value is null, so a listing may mix a channel number with default text.
        return when (campaignChannel) {
            null -> {
                Phone(
                    phoneNumber = listing.phoneAppsOrganic ?: listing.phoneApps,
                    phoneText = listing.phoneAppsOrganicText ?: listing.phoneAppsText,
                )
            }
            "push", "email", "local_push" -> {
                Phone(
                    phoneNumber = listing.phoneAppsPush ?: listing.phoneApps,
                    phoneText = listing.phoneAppsPushText ?: listing.phoneAppsText,
                )
            }
            else -> {
                // Any non-null channel other than the three push or email values gets the Sem
                // numbers, including unknown or empty strings.
                Phone(
                    phoneNumber = listing.phoneAppsSem ?: listing.phoneApps,
                    phoneText = listing.phoneAppsSemText ?: listing.phoneAppsText,
                )
            }
        }
    }

    /**
     * Returns the home feed recommended properties.
     * @param page the page number to retrieve
     * @param resultsPerPage the amount of results to get per page
     */
    suspend fun getRecommendedListings(
        page: Int = 1,
        resultsPerPage: Int = 30,
    ): Result<Throwable, ListingsResponse> {
        val result = listingsService.getRecommendedListings(page, resultsPerPage)

        if (result is Success) {
            val value = result.value
            // A successful but empty response is turned into a failure, so callers never receive
            // an empty recommended list as Success.
            if (value.listings.isNotEmpty()) {
                // Each listing here is favorited based on localstorage
                value.listings.forEach { listing ->
                    listing.isFavorite = localStorageService.isFavorite(listing.id)
                }
                return Success(value)
            }
            return Failure(RentException.emptyResponseException)
        }

        return result
    }

    /**
     * Returns the viewed properties for the user.
     * @param count the amount of results to get
     */
    suspend fun getRecentlyViewedListings(
        count: Int = 50,
    ): Result<Throwable, ListingsResponse> {
        val result = listingsService.getViewedListings(count)

        if (result is Success) {
            val viewedListings = result.value.viewedListings
            if (viewedListings.isNotEmpty()) {
                // Viewed entries are unwrapped to their listings; the total in the response is the
                // count of entries returned, not a server total.
                val transformedListings = viewedListings.map { it.listing }
                transformedListings.forEach { listing ->
                    listing.isFavorite = localStorageService.isFavorite(listing.id)
                }

                return Success(
                    ListingsResponse(result.value.viewedListings.size, transformedListings),
                )
            }
            // As with recommended listings, an empty viewed list becomes an emptyResponseException
            // failure.
            return Failure(RentException.emptyResponseException)
        }

        return result as Failure
    }

    /**
     * Returns the home feed nearby properties near the user.
     * @param page the page number to retrieve
     * @param resultsPerPage the amount of results to get per page
     */
    suspend fun getNearbyProperties(
        page: Int = 1,
        resultsPerPage: Int = 30,
    ): Result<Throwable, ListingsResponse> = getHomeFeedProperties(page, resultsPerPage)

    /**
     * Returns the home feed popular properties near the user.
     * @param page the page number to retrieve
     * @param resultsPerPage the amount of results to get per page
     */
    suspend fun getPopularProperties(
        page: Int = 1,
        resultsPerPage: Int = 30,
    ): Result<Throwable, ListingsResponse> =
        getHomeFeedProperties(
            page,
            resultsPerPage,
            Filters(amenities = mutableListOf(Amenities.HIGHLY_RATED)),
        )

    /**
     * Returns the home feed recently updated properties near the user.
     * @param page the page number to retrieve
     * @param resultsPerPage the amount of results to get per page
     */
    suspend fun getRecentlyUpdatedProperties(
        page: Int = 1,
        resultsPerPage: Int = 30,
    ): Result<Throwable, ListingsResponse> =
        getHomeFeedProperties(
            page,
            resultsPerPage,
            Filters(amenities = mutableListOf(Amenities.RECENTLY_UPDATED)),
        )

    /**
     * Set the dismissal date for the cost and fees announcement.
     * This will prevent the announcement from being shown again for 2 weeks.
     */
    suspend fun dismissCostAndFeesAnnouncement() {
        localStorageService.dismissCostAndFeesAnnouncement()
    }

    /**
     * Check if the cost and fees announcement should be shown.
     * Returns true if:
     * 1. The announcement has never been dismissed
     * 2. It's been more than 14 days since the announcement was dismissed
     */
    suspend fun showCostAndFeesAnnouncement(): Boolean {
        // No stored dismissal means it was never dismissed, so the announcement shows.
        val dismissedAt =
            localStorageService.costAndFeesAnnouncementDismissed.first()
                ?: return true

        // inWholeDays truncates toward zero, so 14 days and 23 hours counts as 14; a dismissal
        // date later than the clock gives a negative count and keeps the announcement hidden.
        val daysSinceDismissal = (clock.now() - dismissedAt).inWholeDays

        // Strictly greater than fourteen whole days: at exactly 14 days the announcement stays
        // hidden; on day 15 it shows again.
        if (daysSinceDismissal > TWO_WEEKS) {
            // Clearing the stored date makes later calls return true through the null path without
            // recomputing the elapsed time.
            localStorageService.clearCostAndFeesAnnouncementDismissed()
            return true
        }

        return false
    }

    /**
     * Gets the fees for any listing
     * @param listingId the listing to get fees for
     */
    suspend fun getListingsFees(listingId: String): Result<RentException, ListingCostsAndFees> =
        listingsService.getListingsFees(listingId)

    /**
     * Returns filtered properties for the home feed.
     * @param page the page number we are requesting
     * @param resultsPerPage the amount of results to get per page
     * @param filters the list of filters to apply to the request
     */
    private suspend fun getHomeFeedProperties(
        page: Int = 1,
        resultsPerPage: Int = 30,
        filters: Filters? = null,
    ): Result<Throwable, ListingsResponse> {
        val location = localStorageService.location.value

        val result =
            listingsService.searchListings(
                location,
                null,
                filters,
                resultsPerPage,
                page,
            )

        if (result is Success) {
            val listings = result.value.listings

            // Favorite flags are set in place from local storage on every call, overwriting
            // whatever the server sent; unlike the recommended feed, an empty list stays a Success
            // here.
            listings.forEach { listing ->
                listing.isFavorite = localStorageService.isFavorite(listing.id)
            }

            return Success(result.value.copy(listings = listings))
        }
        return result
    }
}
