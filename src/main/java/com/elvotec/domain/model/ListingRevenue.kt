package com.elvotec.domain.model

/**
 * A paid listing earns revenue; one without revenue data counts as free. Callers read it both as
 * a property and as a call, so it stands in both forms.
 */
@get:JvmName("isPaidListing")
val Listing.isPaid: Boolean
    get() = revenue > 0.0

/**
 * The JvmName on each getter keeps the property and the function from clashing on the JVM. Revenue
 * of zero or below counts as free.
 */
fun Listing.isPaid(): Boolean = isPaid

/**
 * A core listing is the app's own inventory, not one syndicated from a third-party source
 * (tplSource). Read both as a property and as a call.
 */
@get:JvmName("isCoreListing")
val Listing.isCore: Boolean
    get() = tplSource.isNullOrEmpty()

fun Listing.isCore(): Boolean = isCore
