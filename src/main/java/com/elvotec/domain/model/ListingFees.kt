/*
 * Splits a listing's fees into monthly, move-in and when-used categories.
 */
package com.elvotec.domain.model

data class ListingFees(
    val monthly: ListingFeesCategories,
    val moveIn: ListingFeesCategories,
    val whenUsed: ListingFeesCategories,
)
