/*
 * Pairs a bed count with the text a pager tab shows.
 */
package com.elvotec.pdp.ui.features

internal data class FloorPlanTab(
    val beds: Int,
    val text: String
)
