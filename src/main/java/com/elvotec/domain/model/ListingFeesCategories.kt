/*
 * Names one fee category and holds its required, optional and ungrouped fees, each nullable.
 */
package com.elvotec.domain.model

data class ListingFeesCategories(
    val name: String,
    val requiredFees: List<Fee>?,
    val optionalFees: List<Fee>?,
    val ungroupedFees: List<Fee>?,
)
