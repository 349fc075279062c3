/*
 * One timestamped screen visit; listingId stays null unless a listing is given.
 */
package com.elvotec.domain.persistence.entity

import java.util.Date

data class ScreenView(
    val id: Int = 0,
    val screen: String,
    val timestamp: Date,
    val listingId: String? = null
)
