package com.elvotec.networking.extensions

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.PushActivity
import com.elvotec.domain.model.UserActivity
import com.elvotec.networking.generated.type.PushActivityInput
import com.elvotec.networking.generated.type.UserActivityInput

/**
 * Null names are left out of the input rather than sent as null; the type is sent as its raw
 * value, e.g. "srp-interaction".
 */
fun UserActivity.toUserActivityInput() = UserActivityInput(
    email = email,
    zutronId = zutronId,
    firstName = Optional.presentIfNotNull(firstName),
    lastName = Optional.presentIfNotNull(lastName),
    listingId = listingId,
    registered = registered,
    type = type.rawValue,
)

/**
 * As for user activity; the email and push device id are left out when unknown.
 */
fun PushActivity.toPushActivityInput() = PushActivityInput(
    email = Optional.presentIfNotNull(email),
    zutronId = zutronId,
    sfmcDeviceId = Optional.presentIfNotNull(sfmcDeviceId),
    firstName = Optional.presentIfNotNull(firstName),
    lastName = Optional.presentIfNotNull(lastName),
    listingId = listingId,
    registered = registered,
    type = type.rawValue,
)
