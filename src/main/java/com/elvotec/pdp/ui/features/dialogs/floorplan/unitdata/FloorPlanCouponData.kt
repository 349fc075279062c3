/*
 * Coupon display helpers: one checks a coupon's text against other messages for uniqueness, and
 * one turns an expiration date into a localized label.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.extensions.format
import com.elvotec.domain.model.Coupon
import java.time.LocalDateTime

private const val EXPIRES_DATE_FORMAT = "MMMM d, yyyy"

fun Coupon.isUniqueAmong(messageList: List<String?> = emptyList()) = when {
    // Null entries never match, so a list holding only nulls also returns true.
    messageList.isEmpty() -> true
    else -> messageList.none { it != null && displayText == it }
}

@Composable
fun LocalDateTime.formatCouponExpiration() = format(EXPIRES_DATE_FORMAT).let {
    // A blank formatted date gives null instead of a label.
    if (it.isBlank()) return@let null
    stringResource(R.string.expires_date, it)
}
