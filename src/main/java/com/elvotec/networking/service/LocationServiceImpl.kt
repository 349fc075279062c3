/*
 * Runs a location search as one GraphQL query and maps its data to a LocationSearch holding
 * locations and properties. The query is built inside the client's block, so the photo session
 * flag and id are read on each call rather than once at construction. The limit is always sent as
 * a present Optional.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.LocationSearch
import com.elvotec.domain.model.Result
import com.elvotec.domain.service.LocationService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.asLocation
import com.elvotec.networking.extensions.asProperties
import com.elvotec.networking.generated.LocationSearchQuery

class LocationServiceImpl(
    private val client: ZutronClient,
    private val optimizedPhotoSessionProvider: OptimizedPhotoSessionProvider,
) : LocationService {

    /**
     * The location list and the property results both come from the same response, so one request
     * fills both fields.
     */
    override suspend fun locationSearch(
        queryText: String,
        limit: Int,
    ): Result<Throwable, LocationSearch> = client.query(
        block = {
            val (sessionEnabled, sessionId) = optimizedPhotoSessionProvider.invoke()
            LocationSearchQuery(
                queryText = queryText,
                limit = Optional.present(limit),
                useOptimizedPhotos = sessionEnabled,
                sessionId = sessionId
            )
        },
        onSuccess = { data ->
            LocationSearch(
                locations = data.locationSearch.map { it.locationSearchFragment.asLocation() },
                properties = data.propertySearch.asProperties(),
            )
        }
    )
}
