/*
 * Turns the floor plan screen's arguments into a navigation destination. The class holds those
 * arguments, and when navigation invokes it as a composable, it passes them to FloorPlan along
 * with a callback that navigates to the calculator route.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.ListingTotalPriceType
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.presentation.features.TCRCalculatorRoute

internal class FloorPlanUnitDataDestination(
    val floorPlan: FloorPlan,
    val ctas: Map<CTAType, CTAData>,
    val onCloseClick: () -> Unit,
    val specialsData: SpecialsData,
    val showTCRCalculator: Boolean,
    val totalPriceType: ListingTotalPriceType,
    val navController: NavHostController,
    val unit: FloorPlanUnit?
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // remember, keyed on navController, keeps the same lambda across recompositions, so
        // FloorPlan isn't handed a new callback each time; a different controller yields a fresh
        // one.
        val onNavigateToCalculator = remember(
            navController
        ) { { navController.navigate(TCRCalculatorRoute.Calculator.route) } }
        FloorPlan(
            floorPlan,
            ctas,
            onCloseClick,
            specialsData,
            showTCRCalculator,
            totalPriceType,
            onNavigateToCalculator,
            unit
        )
    }
}
