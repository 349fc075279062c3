package com.elvotec.domain.service

import com.elvotec.domain.model.PushActivity
import com.elvotec.domain.model.PushOpened
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.UserActivity

/**
 * Records user and push activity on the server; each result tells whether it was accepted.
 */
interface TrackingActivityService {
    /**
     * Each call sends one event; the Boolean is the server's answer, and a failed call gives a
     * RentException.
     */
    suspend fun recordPushOpened(input: PushOpened): Result<RentException, Boolean>
    suspend fun sendUserActivity(activity: UserActivity): Result<RentException, Boolean>
    suspend fun sendPushActivity(activity: PushActivity): Result<RentException, Boolean>
}
