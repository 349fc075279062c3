/*
 * Holds a tab's bed count and its display label.
 */
package com.elvotec.pdp.ui.features.floorplan

data class FloorPlanTab(
    val beds: Int,
    val text: String
)
