/*
 * Classifies incoming deeplink URIs and resolves them into a single listing or a listing search
 * result. The quick checks look only at a given id or at the URI path. processListingDeeplink
 * fetches one listing by id. processLocationDeeplink parses the URI and then either fetches its
 * listing or runs a search whose response goes through handleSearchListingsResponse together with
 * the stored location. Campaign values are read from and written to local storage.
 */
package com.elvotec.domain.usecase

import android.net.Uri
import com.elvotec.domain.model.Campaign
import com.elvotec.domain.model.Deeplink
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.ListingDeeplink
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.states
import com.elvotec.domain.service.DeeplinkService
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.Flow

class DeeplinkUseCase(
    private val deeplinkService: DeeplinkService,
    private val listingsService: ListingsService,
    override val localStorageService: LocalStorageService
) : ListingsSearchUseCase {

    val campaign: Flow<Campaign?> = localStorageService.campaign

    /**
     * Returns true if a listing id is given or the uri is a listing deeplink url
     */
    fun isListingUrl(uri: Uri, listingId: String?): Boolean =
        listingId?.isNotBlank() == true || deeplinkService.isListingUrl(uri)

    /**
     * Matches a path whose last segment is rent-trends, or a path made of one segment that states
     * contains, for example /Texas when states holds texas.
     */
    fun isWebDeeplink(uri: Uri) = uri.lastPathSegment == "rent-trends" ||
        isOnlyState(uri)

    fun isSaveSearchDeeplink(uri: Uri) = uri.lastPathSegment == "saved-searches"

    fun setCampaign(campaign: Campaign?) {
        localStorageService.setCampaign(
            campaign
        )
    }

    /**
     * Only a URI with exactly one path segment qualifies, so /texas/austin returns false. The
     * segment is lowercased and trimmed before the lookup, so entries in states must be lowercase
     * to match.
     */
    private fun isOnlyState(uri: Uri): Boolean = when {
        uri.pathSegments.size == 1 -> {
            val state = uri.pathSegments[0].lowercase()
            states.contains(state.trim())
        }
        else -> false
    }

    /**
     * Returns a [ListingDeeplink] together with its fetched listing, using [listingId]
     * if it is not blank and otherwise the id found in [uri].
     * <p>
     * Fails with [DeeplinkError.MALFORMED_URL] if no listing id can be found,
     * or with the error of the listing request if the listing could not be fetched.
     */
    suspend fun processListingDeeplink(
        uri: Uri,
        listingId: String?
    ): Result<RentException, ListingDeeplink> {
        // A non-blank explicit id takes precedence, and the URI is not parsed at all in that case.
        // A null or blank id falls back to the service's parsing.
        val deeplink = when {
            listingId?.isNotBlank() == true -> ListingDeeplink(
                listingId = listingId
            )
            else -> deeplinkService.getListingDeeplink(uri)
        }

        // Any non-null id, including one taken from the URI, triggers the fetch. The listing is
        // attached to a copy of the deeplink, and a fetch failure passes its reason through
        // unchanged.
        deeplink.listingId?.let {
            return when (val listing = listingsService.getListingById(it)) {
                is Success -> Success(
                    deeplink.copy(listing = listing.value)
                )
                is Failure -> Failure(listing.reason)
            }
        }

        return Failure(
            RentException(
                error = DeeplinkError.MALFORMED_URL
            )
        )
    }

    /**
     * Errors are typed as Throwable here, and a parse failure is returned as it is. A parsed
     * deeplink without a listing id is treated as a search, while one with an id resolves that
     * single listing instead.
     */
    suspend fun processLocationDeeplink(uri: Uri): Result<Throwable, Deeplink> =
        when (val deeplink = deeplinkService.parseDeeplink(uri)) {
            is Failure -> deeplink
            is Success -> when {
                deeplink.value.listingId == null -> listingSearch(deeplink.value)
                else -> when (val listing = listingsService.getListingById(deeplink.value.listingId)) {
                    is Success -> Success(
                        deeplink.value.copy(
                            listing = listing.value
                        )
                    )
                    is Failure -> Failure(listing.reason)
                }
            }
        }

    private suspend fun listingSearch(deeplink: Deeplink): Result<Throwable, Deeplink> {
        // The search request and the post-processing of its response can each fail, and either
        // failure is rewrapped with its reason. The stored location is read once, cast to
        // Location?, at call time and is not observed.
        return when (val listingsResponse = listingsService.searchListings(deeplink.location, deeplink.sort, deeplink.filters)) {
            is Success -> when (
                val listings = handleSearchListingsResponse(
                    listingsResponse,
                    localStorageService.location.value as Location?,
                    true
                )
            ) {
                is Success -> Success(deeplink.copy(listingsResponse = listings.value))
                is Failure -> Failure(listings.reason)
            }
            is Failure -> Failure(listingsResponse.reason)
        }
    }
}
