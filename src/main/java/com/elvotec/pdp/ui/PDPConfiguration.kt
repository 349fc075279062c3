/*
 * Holds the feature flags for the detail screen as one value.
 */
package com.elvotec.pdp.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Only streetViewEnabled is Compose state, so toggling it recomposes readers in place; other flags
 * need a new copy.
 */
data class PDPConfiguration(
    val showAddress: Boolean = false,
    val streetViewEnabled: MutableState<Boolean> = mutableStateOf(false),
    val isFavoriteAnimationEnabled: Boolean = false,
    val isUnitDataOnFPModalEnabled: Boolean = false,
    val showTCRCalculator: Boolean = false,
    val isInlineCtaEnabled: Boolean = false,
    val isLargeFloorPlanImagesEnabled: Boolean = false,
)
