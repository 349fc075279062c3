/*
 * Holds a coupon's text; title and expiry date are optional and default to null.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

internal data class SpecialCouponData(
    val couponContent: String,
    val couponTitle: String? = null,
    val couponExpireDate: String? = null,
)
