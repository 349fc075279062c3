/*
 * Pairs included utilities with tenant-paid utilities; either part may be null.
 */
package com.elvotec.domain.model

data class UtilitiesFeeInfo(
    val included: IncludedUtilitiesInfo?,
    val tenantPaid: List<TenantPaidUtilitiesInfo>?
)
