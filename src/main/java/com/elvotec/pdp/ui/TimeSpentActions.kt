/*
 * Bundles feature time-tracking callbacks as lambdas; each defaults to a no-op, so a caller may
 * pass only those it uses.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.features.PDPFeatureType

data class TimeSpentActions(
    val updateVisibleFeatures: (List<PDPFeatureType>) -> Unit = {},
    val updateFeatureExpanded: (PDPFeatureType, Boolean) -> Unit = { _, _ -> },
    val trackFeaturesTimeSpent: () -> Unit = {},
    val pauseFeaturesTracking: () -> Unit = {},
    val unpauseFeaturesTracking: () -> Unit = {},
    val initVisibleFeatures: () -> Unit = {},
)
