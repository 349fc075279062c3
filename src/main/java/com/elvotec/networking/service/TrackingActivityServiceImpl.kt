/*
 * Reports tracking events to the backend as GraphQL mutations sent through ZutronClient. Each
 * method gives the client a block that builds the mutation from a domain model, and an onSuccess
 * lambda that reads the success flag from the response data. The client then produces the Result.
 * The methods share no state besides the client.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.PushActivity
import com.elvotec.domain.model.PushOpened
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.UserActivity
import com.elvotec.domain.service.TrackingActivityService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.toPushActivityInput
import com.elvotec.networking.extensions.toUserActivityInput
import com.elvotec.networking.generated.RecordPushOpenedMutation
import com.elvotec.networking.generated.SendPushActivityMutation
import com.elvotec.networking.generated.SendUserActivityMutation
import com.elvotec.networking.generated.type.RecordPushNotificationOpenedInput

class TrackingActivityServiceImpl(private val client: ZutronClient) : TrackingActivityService {

    /**
     * A null templateId goes through presentIfNotNull, so it is sent as an absent field rather
     * than an explicit null. campaignId is converted with toInt() before the input is built.
     */
    override suspend fun recordPushOpened(input: PushOpened): Result<RentException, Boolean> {
        // The success flag is passed back as is, so false is kept as a value, unlike the other two
        // methods.
        return client.mutation(
            block = {
                RecordPushOpenedMutation(
                    input = RecordPushNotificationOpenedInput(
                        campaignId = input.campaignId.toInt(),
                        messageId = input.messageId,
                        templateId = Optional.presentIfNotNull(input.templateId)
                    )
                )
            },
            onSuccess = { it.recordPushNotificationOpened.success }
        )
    }

    override suspend fun sendUserActivity(activity: UserActivity): Result<RentException, Boolean> {
        // takeIf turns a false flag into null, so only a true flag comes back as data.
        return client.mutation(
            block = {
                SendUserActivityMutation(activity.toUserActivityInput())
            },
            // An unsuccessful response yields no data
            onSuccess = { it.userActivity.success.takeIf { b -> b } }
        )
    }

    override suspend fun sendPushActivity(activity: PushActivity): Result<RentException, Boolean> {
        // Follows the same pattern as sendUserActivity, using the push activity input.
        return client.mutation(
            block = {
                SendPushActivityMutation(activity.toPushActivityInput())
            },
            // An unsuccessful response yields no data
            onSuccess = { it.pushActivity.success.takeIf { b -> b } }
        )
    }
}
