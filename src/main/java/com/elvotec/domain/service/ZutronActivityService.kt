/*
 * Declares three suspending calls that each send one kind of listing interaction by listing id,
 * returning a Boolean or a RentException.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result

interface ZutronActivityService {
    suspend fun sendViewed(listingId: String): Result<RentException, Boolean>
    suspend fun sendCalled(listingId: String): Result<RentException, Boolean>
    suspend fun sendEmailed(listingId: String): Result<RentException, Boolean>
}
