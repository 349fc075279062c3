/*
 * Renders one floor plan entry in a list: a tappable header with details and a 96 dp image, then a
 * section chosen from the plan's availability and media, then a divider. Every tap goes through
 * one callback that takes the plan and an optional unit. Header taps and the media link pass null,
 * while taps in the expanded unit list pass the chosen unit. Whether the unit list is open is kept
 * inside FloorPlanUnits with rememberSaveable, so it survives recomposition and saved-state
 * restore.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentNoRippleTextLink
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.pdp.ui.features.dialogs.floorplan.FloorPlanUnitList
import com.elvotec.pdp.ui.features.dialogs.floorplan.getAvailableText

/**
 * Callers can tell a whole-plan tap from a unit tap only by whether the second callback argument
 * is null.
 */
@Composable
fun FloorPlanRow(
    floorPlan: FloorPlan,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                onFloorPlanClick.invoke(floorPlan, null)
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            FloorPlanRowDetails(
                floorPlan = floorPlan,
                modifier = Modifier.weight(1f),
            )

            FloorPlanImage(
                floorPlan = floorPlan,
                modifier = Modifier.size(96.dp),
            )
        }

        FloorPlanRowUnitsSection(
            plan = floorPlan,
            onFloorPlanClick = onFloorPlanClick,
        )

        RentDivider()
    }
}

@Composable
private fun FloorPlanRowUnitsSection(
    plan: FloorPlan,
    onFloorPlanClick: ((FloorPlan, FloorPlanUnit?) -> Unit),
) {
    // Show available text or View This Floor Plan text
    when {
        // Branches are checked in order, so an available plan with units shows the unit dropdown
        // even when it also has media. For example, a plan with isAvailable true, no units and
        // hasMedia true falls through to the link instead.
        plan.isAvailable && plan.units.isNotEmpty() -> FloorPlanUnits(
            plan.units,
            onClick = { unit -> onFloorPlanClick.invoke(plan, unit) },
        )
        plan.hasMedia -> {
            RentNoRippleTextLink(
                text = stringResource(R.string.view_this_floor_plan),
                modifier = Modifier.padding(
                    top = 20.dp,
                    bottom = 12.dp,
                ),
                onClick = { onFloorPlanClick.invoke(plan, null) },
                fontSize = 24.sp,
            )
        }
        else -> Spacer(
            modifier = Modifier.height(20.dp),
        )
    }
}

@Composable
private fun FloorPlanUnits(units: List<FloorPlanUnit>, onClick: (FloorPlanUnit) -> Unit) {
    // Starts collapsed, and the flag is restored after configuration changes because it is
    // saveable.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Drives the chevron between 0 and 180 degrees, so it animates to point up while the list is
    // open.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f, label = "")

    Row(
        modifier = Modifier
            .padding(
                top = 20.dp,
                bottom = 12.dp,
            )
            .noRippleClickable { expanded = !expanded },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text link has its own handler that flips the same flag as the surrounding row.
        RentNoRippleTextLink(units.getAvailableText(), onClick = { expanded = !expanded }, fontSize = 24.sp)

        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = stringResource(R.string.expandable_dropdown_arrow),
            modifier = Modifier
                .size(14.dp)
                .padding(start = 4.dp)
                .rotate(rotation),
            tint = MaterialTheme.colorScheme.tertiary,
        )
    }

    // The divider and list are emitted after the Row into FloorPlanRow's Column, so they appear
    // below the header only while expanded.
    if (expanded) {
        RentDivider()
        FloorPlanUnitList(units = units, onClick = onClick)
    }
}

@Composable
private fun FloorPlanRowPreview() {
    PreviewAppTheme(false) {
    }
}
