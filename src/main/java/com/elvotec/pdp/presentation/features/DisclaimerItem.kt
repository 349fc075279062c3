/*
 * Holds one disclaimer row: a title, an optional value and note, and flags for the value's period.
 */
package com.elvotec.pdp.presentation.features

internal data class DisclaimerItem(
    val title: String,
    val value: String? = null,
    val note: String? = null,
    val isMonthly: Boolean = false,
    val isEstMonthly: Boolean = false,
    val isEst: Boolean = false,
    val isYearly: Boolean = false,
)
