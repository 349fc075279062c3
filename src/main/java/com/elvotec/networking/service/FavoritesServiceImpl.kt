/*
 * Adds and removes saved listings through GraphQL mutations sent by the shared client. Both
 * methods map a successful response back to the listing id. A response whose success flag is false
 * is turned into a thrown RentException carrying the response's message and its meta as the debug
 * text.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.service.FavoritesService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.generated.UserAddSavedListingMutation
import com.elvotec.networking.generated.UserRemoveSavedListingMutation

internal class FavoritesServiceImpl(
    private val client: ZutronClient
) : FavoritesService {

    /**
     * The builder lambda gets a second argument from the client and passes it to the mutation
     * constructor together with the listing id.
     */
    override suspend fun saveFavoriteListing(id: String): Result<Throwable, String> =
        client.mutation({ UserAddSavedListingMutation(id, it) },
            onSuccess = {
                if (it.userAddSavedListing.success) id else throw RentException(
                    message = it.userAddSavedListing.message,
                    debugMessage = it.userAddSavedListing.meta.toString()
                )
            }
        )

    /**
     * Works like saveFavoriteListing but uses the remove mutation, returning the same id when
     * success is true.
     */
    override suspend fun removeFavoriteListing(id: String): Result<Throwable, String> =
        client.mutation({ UserRemoveSavedListingMutation(id, it) },
            onSuccess = {
                if (it.userRemoveSavedListing.success) id else throw RentException(
                    message = it.userRemoveSavedListing.message,
                    debugMessage = it.userRemoveSavedListing.meta.toString()
                )
            }
        )
}
