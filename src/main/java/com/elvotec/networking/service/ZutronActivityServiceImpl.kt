/*
 * Reports a user's calls, emails and views of a listing by sending one GraphQL mutation per
 * activity through ZutronClient. Each method builds its mutation from the listing id plus the
 * value the client hands to block, then reads that mutation's success flag from the response.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.service.ZutronActivityService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.generated.UserAddCalledListingMutation
import com.elvotec.networking.generated.UserAddEmailedListingMutation
import com.elvotec.networking.generated.UserAddViewedListingMutation

/**
 * Keeps no state besides the client, so each send call stands alone.
 */
class ZutronActivityServiceImpl(
    private val client: ZutronClient,
) : ZutronActivityService {

    // An unsuccessful response is reported as null rather than false.
    override suspend fun sendCalled(listingId: String): Result<RentException, Boolean> =
        client.mutation(
            block = { UserAddCalledListingMutation(listingId, it) },
            onSuccess = { it.userAddCalledListing.success.takeIf { success -> success } },
        )

    /**
     * As with sendCalled, takeIf turns a false flag into null, while true passes through.
     */
    override suspend fun sendEmailed(listingId: String): Result<RentException, Boolean> =
        client.mutation(
            block = { UserAddEmailedListingMutation(listingId, it) },
            onSuccess = { it.userAddEmailedListing.success.takeIf { success -> success } },
        )

    /**
     * Same mapping: a true flag yields true, and a false one yields null.
     */
    override suspend fun sendViewed(listingId: String): Result<RentException, Boolean> =
        client.mutation(
            block = { UserAddViewedListingMutation(listingId, it) },
            onSuccess = { it.userAddViewedListing.success.takeIf { success -> success } },
        )
}
