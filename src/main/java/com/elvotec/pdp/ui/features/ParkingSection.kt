/*
 * Renders a collapsible "parking" section that lists each Parking entry as a subheading followed
 * by detail lines. ParkingSection passes the caller's expanded flag and onExpand callback straight
 * to ExpandableSection, so the caller owns the open or closed state. The section body is
 * ParkingMainContent, which stacks one block per entry and hands each entry to ParkingDetails.
 * ParkingDetails writes one paragraph per non-null field in a fixed order (assignment, per-space
 * fee, space count, comments) and skips null fields entirely. SpaceFee turns the fee text into its
 * sentence.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Parking

/**
 * Stateless wrapper: it never changes expanded itself, so the UI only toggles if the caller's
 * onExpand updates the value it passes back in.
 */
@Composable
fun ParkingSection(
    parkingList: List<Parking>,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true
) {
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = {
            SectionHeaderText(
                text = stringResource(R.string.section_header_features_parking),
                modifier = Modifier.padding(bottom = 12.dp)
            )
        },
        showDivider = showDivider
    ) {
        ParkingMainContent(parkingList)
    }
}

@Composable
private fun ParkingMainContent(list: List<Parking>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list produces an empty Column, leaving only the header inside the section.
        list.forEachIndexed { index, parking ->
            // The first entry sits closer to the section header than the ones after it
            Column(
                modifier = Modifier.padding(top = if (index > 0) 20.dp else 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null type falls back to the localized "other" string, so every entry still
                // gets a heading.
                SectionSubheaderText(
                    text = parking.type ?: stringResource(R.string.other),
                    modifier = Modifier.padding(bottom = 12.dp)
                )
                ParkingDetails(parking)
            }
        }
    }
}

@Composable
private fun ParkingDetails(parking: Parking) {
    // A null assigned value shows no line, true picks the assigned text, and false goes to the
    // else branch and picks the not-assigned text.
    parking.assigned?.let { assigned ->
        SectionParagraphText(
            text = when (assigned) {
                true -> stringResource(R.string.feature_parking_assigned)
                else -> stringResource(R.string.feature_parking_not_assigned)
            },
            modifier = Modifier.padding(bottom = 12.dp)
        )
    }
    parking.perSpaceFee?.let { perSpaceFee ->
        SpaceFee(fee = perSpaceFee)
    }
    // totalSpaces serves as both the plural quantity and the format argument, so 1 selects the
    // singular form and 20 the plural form, each showing its own number.
    parking.totalSpaces?.let { totalSpaces ->
        SectionParagraphText(
            text = pluralStringResource(R.plurals.parking_spaces, totalSpaces, totalSpaces),
            modifier = Modifier.padding(bottom = 12.dp)
        )
    }
    // Comments are shown verbatim, without any localization.
    parking.comments?.let { comments ->
        SectionParagraphText(
            text = comments,
            modifier = Modifier.padding(bottom = 12.dp)
        )
    }
}

@Composable
private fun SpaceFee(fee: String) {
    SectionParagraphText(
        text = when (fee) {
            // The fee is compared as an exact string with the zero_dollar resource. Any other
            // text, such as "$50", goes to the else branch and is inserted into the space-fee
            // format.
            stringResource(R.string.zero_dollar) -> stringResource(R.string.feature_parking_no_fee)
            else -> stringResource(R.string.feature_parking_space_fee, fee)
        },
        modifier = Modifier.padding(bottom = 12.dp)
    )
}

@Composable
private fun ParkingSectionPreview() {
    // The sample entries mix null and non-null fields, so each branch of ParkingDetails and
    // SpaceFee is exercised at least once.
    val list = listOf(
        Parking(
            type = null,
            assignedFee = null,
            perSpaceFee = null,
            totalSpaces = 3,
            assigned = null,
            comments = "Some garages are unavailable during storms"
        ),
        Parking(
            type = "Garage",
            assignedFee = null,
            perSpaceFee = null,
            totalSpaces = 1,
            assigned = false,
            comments = null
        ),
        Parking(
            type = "Driveway",
            assignedFee = null,
            perSpaceFee = null,
            totalSpaces = 2,
            assigned = true,
            comments = null
        ),
        Parking(
            type = "Street",
            assignedFee = null,
            perSpaceFee = "$50",
            totalSpaces = 20,
            assigned = false,
            comments = "On you own for unassigned spaces"
        ),
        Parking(
            type = "Carport",
            assignedFee = null,
            perSpaceFee = "$0",
            totalSpaces = 1,
            assigned = true,
            comments = null
        )
    )
    AppTheme {
        // The no-op onExpand means the section stays expanded here no matter how it is tapped.
        ParkingSection(
            parkingList = list,
            expanded = true,
            onExpand = {},
        )
    }
}
