package com.elvotec.main.srp.presentation

const val MIN_ZOOM = 5f // Zoomed out view
const val MAX_ZOOM = 21f // Maximum zoom in
const val PRICE_ZOOM_THRESHOLD = 13f
const val CAROUSEL_DEBOUNCE = 500L

/**
 * Matches the default id of CostAndFeesAnnouncement.
 */
private const val COST_AND_FEES_ANNOUNCEMENT_ID = "cost_and_fees_announcement"

// Convenience extension for safe casting
fun SrpUIItem.asListingItem(): SrpUIItem.ListingItem? = this as? SrpUIItem.ListingItem
