/*
 * Enumerates click subtypes such as sort orders, bedroom and bathroom counts, open and close, and
 * floor plan actions. It carries no raw string and is not Parcelable.
 */
package com.elvotec.domain.service

enum class TrackingClickSubType {
    VIEW_ALL,
    SORT_BEST_MATCH,
    SORT_PRICE_ASC,
    SORT_PRICE_DESC,
    STUDIO,
    ONE_BEDROOM,
    TWO_BEDROOM,
    THREE_BEDROOM,
    FOUR_OR_MORE_BEDROOMS,
    ONE_BATHROOM,
    TWO_BATHROOM,
    THREE_OR_MORE_BATHROOMS,
    OPEN,
    CLOSE,
    CONTACT_INFO,
    PDP_LISTING_DETAILS,
    FLOORPLANS_SECTION,
    FLOOR_PLAN,
    FLOOR_PLANS_VIEW_MORE,
    FLOOR_PLANS_VIEW_FEWER
}
