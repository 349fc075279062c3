/*
 * Turns the domain ListingsService calls into GraphQL queries sent through an injected client and
 * maps the replies back to domain models. Each method passes two lambdas: a block that builds a
 * generated query and an onSuccess that converts the returned data. Two methods use
 * client.queryRequireZid, whose block receives a zid. Six methods call
 * optimizedPhotoSessionProvider inside their block, so each of those requests uses the provider's
 * values at the time the block runs. Several onSuccess lambdas throw a RentException when required
 * data is absent, and both location-based methods return Failure at once when no location is
 * given.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingCostsAndFees
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.ViewedListingsResponse
import com.elvotec.domain.service.AnalyticsSessionIdReader
import com.elvotec.domain.service.ListingsService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.asListing
import com.elvotec.networking.extensions.asListingCostsAndFees
import com.elvotec.networking.extensions.asListingDetail
import com.elvotec.networking.extensions.asLocationSearchType
import com.elvotec.networking.extensions.asSimilarListings
import com.elvotec.networking.extensions.asViewedListingReferences
import com.elvotec.networking.extensions.toListingSearchFiltersInput
import com.elvotec.networking.extensions.toListingSort
import com.elvotec.networking.extensions.toLocationInput
import com.elvotec.networking.generated.GetRecommendedListingsQuery
import com.elvotec.networking.generated.ListingByIdQuery
import com.elvotec.networking.generated.ListingDetailsSearchQuery
import com.elvotec.networking.generated.ListingFeesQuery
import com.elvotec.networking.generated.ListingsCountQuery
import com.elvotec.networking.generated.LocationListingsQuery
import com.elvotec.networking.generated.SimilarListingsSearchQuery
import com.elvotec.networking.generated.ViewedListingsInfoQuery
import com.elvotec.networking.generated.type.RecommendedListingsForUserInput
import com.elvotec.networking.generated.type.ViewedListingInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own. Every request goes through client, and photo settings are
 * read fresh per request rather than cached in a field.
 */
class ListingsServiceImpl(
    override val sessionIdReader: AnalyticsSessionIdReader,
    private val client: ZutronClient,
    val optimizedPhotoSessionProvider: OptimizedPhotoSessionProvider
) : ListingsService {

    /**
     * A null location returns Failure before any query is built. Otherwise the block maps each
     * non-null argument into an Optional query input.
     */
    override suspend fun searchListings(
        location: Location?,
        sort: Sort?,
        filters: Filters?,
        resultsPerPage: Int,
        page: Int,
        useBbox: Boolean,
    ): Result<Throwable, ListingsResponse> {
        // The let runs only for a non-null location. The elvis branch catches that null case and
        // also any null that client.query itself returns.
        return location?.let { input ->
            client.query(
                block = {
                    val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                    LocationListingsQuery(
                        input = input.toLocationInput(useBbox),
                        sort = Optional.presentIfNotNull(sort?.toListingSort()),
                        filters = Optional.presentIfNotNull(filters?.toListingSearchFiltersInput()),
                        resultsPerPage = Optional.presentIfNotNull(resultsPerPage),
                        page = Optional.presentIfNotNull(page),
                        useOptimizedPhotos = enableOptimizedPhoto,
                        sessionId = optimizedPhotoSessionUuid
                    )
                },
                onSuccess = { data ->
                    data.location.listingSearch?.let { listingSearch ->
                        val shapeFile =
                            if (input.isMapLocation() || input.isSavedSearchLocation()) null
                            else data.location.shapeFile
                        // Builds a map from listingId to match metadata for lookup while mapping
                        // listings. Null entries are dropped, and if two entries share a
                        // listingId, associateBy keeps the last one.
                        val filterMetadata = listingSearch.filterMatchResults.filterNotNull().associateBy { metadata -> metadata.listingId }

                        // Returned only when listingSearch is non-null. Otherwise the let yields
                        // null as the onSuccess result. shapeFile is left null for map and
                        // saved-search locations. For example, a location with slug null and geoId
                        // "ABC12" gets locationSlug "abc12".
                        ListingsResponse(
                            total = listingSearch.total,
                            listings = listingSearch.listings.map { listing ->
                                listing.listingSummaryFragment.asListing(
                                    listingSearch.spotlightId,
                                    filterMetadata[listing.listingSummaryFragment.id]
                                )
                            },
                            lat = data.location.lat,
                            lng = data.location.lng,
                            name = data.location.name,
                            // Prefer the slug from the Location object, falling back to the lowercased geo id.
                            locationSlug = input.locationSlug ?: data.location.geoId?.lowercase(),
                            seoPath = data.location.seoPath,
                            shapeFile = shapeFile,
                            type = data.location.geoType?.asLocationSearchType()
                        )
                    }
                }
            )
        } ?: Failure(RentException.emptyLocationInputException)
    }

    /**
     * Always builds the location input with useBbox false. If the reply has no listingSearch or no
     * total, the count is 0 rather than a failure.
     */
    override suspend fun getListingsCount(location: Location?, filters: Filters?):
            Result<Throwable, Int> {
        // A null location skips the query entirely and yields Failure with the empty-location
        // exception, as in searchListings.
        return location?.let { input ->
            client.query(
                block = {
                    ListingsCountQuery(
                        location = input.toLocationInput(false),
                        filters = Optional.presentIfNotNull(filters?.toListingSearchFiltersInput())
                    )
                },
                onSuccess = { data ->
                    data.location.listingSearch?.total ?: 0
                }
            )
        } ?: Failure(RentException.emptyLocationInputException)
    }

    /**
     * Not a suspend function. The query is deferred into a cold Flow, so nothing is sent until the
     * Flow is collected.
     */
    override fun getListingDetail(listingId: String): Flow<Result<Throwable, ListingDetail>> {
        // Each collection runs the query once and emits exactly one Result. A missing listing or
        // fragment makes onSuccess throw the no-detail exception carrying the listingId.
        return flow {
            emit(
                client.query(
                    block = {
                        val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                        ListingDetailsSearchQuery(
                            listingId = listingId,
                            useOptimizedPhotos = enableOptimizedPhoto,
                            sessionId = optimizedPhotoSessionUuid
                        )
                    },
                    onSuccess = { data ->
                        data.listing?.listingDetailFragment?.asListingDetail()
                            ?: throw RentException.getNoListingDetailFoundException(listingId)
                    }
                )
            )
        }
    }

    /**
     * Tells two cases apart. A null listing throws similarListingsFailedException, while an
     * existing listing with a null similar field gives an empty list.
     */
    override suspend fun getSimilarProperties(
        listingId: String
    ): Result<RentException, List<Listing>> {
        // The photo flag and session id are destructured from the provider's return value inside
        // the block, just before the query object is created.
        return client.query(
            block = {
                val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                SimilarListingsSearchQuery(
                    listingId = listingId,
                    useOptimizedPhotos = enableOptimizedPhoto,
                    sessionId = optimizedPhotoSessionUuid
                )
            },
            onSuccess = { data ->
                data.listing?.let { listing -> listing.similar?.asSimilarListings() ?: emptyList() }
                    ?: throw RentException.similarListingsFailedException
            }
        )
    }

    /**
     * A null listing or a null summary fragment throws a RentException with
     * GenericError.LISTING_NOT_FOUND, and its message includes the requested id.
     */
    override suspend fun getListingById(listingId: String): Result<RentException, Listing> {
        return client.query(
            block = {
                val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                ListingByIdQuery(
                    listingId = listingId,
                    useOptimizedPhotos = enableOptimizedPhoto,
                    sessionId = optimizedPhotoSessionUuid
                )
            },
            onSuccess = { data ->
                data.listing?.listingSummaryFragment?.asListing()
                    ?: throw RentException(
                        message = "Listing not found: id=$listingId",
                        error = GenericError.LISTING_NOT_FOUND
                    )
            }
        )
    }

    /**
     * page and resultsPerPage are non-null Ints, so Optional.presentIfNotNull always wraps them as
     * present values.
     */
    override suspend fun getRecommendedListings(
        page: Int,
        resultsPerPage: Int
    ): Result<RentException, ListingsResponse> {
        // queryRequireZid supplies the zid that the block places into
        // RecommendedListingsForUserInput.
        return client.queryRequireZid(
            block = { zid ->
                val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                GetRecommendedListingsQuery(
                    input = RecommendedListingsForUserInput(
                        zid = zid,
                        page = Optional.presentIfNotNull(page),
                        resultsPerPage = Optional.presentIfNotNull(resultsPerPage)),
                    useOptimizedPhotos = enableOptimizedPhoto,
                    sessionId = optimizedPhotoSessionUuid
                )
            },
            onSuccess = { data ->
                ListingsResponse(
                    total = data.recommendedListingsForUser.total,
                    listings = data.recommendedListingsForUser.listings.map {
                        // asListing is called with no spotlight id and no filter metadata, unlike
                        // the location search. The response also leaves lat, lng, name and the
                        // other location fields unset.
                        it.listingSummaryFragment.asListing()
                    }
                )
            }
        )
    }

    /**
     * count is passed through to ViewedListingInput unchanged, with no range check in this method.
     */
    override suspend fun getViewedListings(count: Int): Result<RentException, ViewedListingsResponse> {
        return client.queryRequireZid(
            block = { zid ->
                val (enableOptimizedPhoto, optimizedPhotoSessionUuid) = optimizedPhotoSessionProvider.invoke()
                ViewedListingsInfoQuery(
                    ViewedListingInput(
                        count = count,
                        zutronId = zid
                    ),
                    useOptimizedPhotos = enableOptimizedPhoto,
                    sessionId = optimizedPhotoSessionUuid
                )
            },
            onSuccess = { data ->
                val viewedListingsInfo = data.viewedListingsInfo
                val viewedListings = viewedListingsInfo?.viewedListings

                if (viewedListingsInfo == null || viewedListings.isNullOrEmpty()) {
                    // A null info object, a null list or an empty list all make onSuccess return
                    // null instead of a ViewedListingsResponse.
                    null
                } else {
                    // Reached only with at least one viewed listing. A missing total becomes 0, so
                    // for example three references with a null total give total 0.
                    val total = viewedListingsInfo.total ?: 0
                    ViewedListingsResponse(viewedListings.asViewedListingReferences(), total)
                }
            }
        )
    }

    /**
     * The only query here built with just a listing id and no photo settings. A null at any step
     * of the fee chain throws the no-fees exception for that listingId.
     */
    override suspend fun getListingsFees(listingId: String): Result<RentException, ListingCostsAndFees> {
        return client.query(
            block = { ListingFeesQuery(listingId) },
            onSuccess = { data ->
                data.listing?.zillowFees?.partnerProvidedFeesResponseFragment?.asListingCostsAndFees()
                    ?: throw RentException.getNoListingFeesReturnedException(listingId)
            }
        )
    }
}
