/*
 * A Parcelable coupon with optional display text and start and expiration times, all defaulting to
 * null.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coupon(
    val displayText: String? = null,
    val startDate: LocalDateTime? = null,
    val expirationDate: LocalDateTime? = null
) : Parcelable
