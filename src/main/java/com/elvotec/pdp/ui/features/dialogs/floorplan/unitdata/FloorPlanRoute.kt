/*
 * Holds navigation route strings; the floor plan destination is the only one.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

sealed class FloorPlanRoute(val route: String) {
    data object FloorPlan : FloorPlanRoute(route = "floorplan")
}
