package com.elvotec.domain.model

/**
 * A verified listing is a paid one from the app's own inventory: its details come from the
 * property itself, not from a syndicated source.
 */
fun isVerified(listing: Listing): Boolean = listing.isPaid && listing.isCore
