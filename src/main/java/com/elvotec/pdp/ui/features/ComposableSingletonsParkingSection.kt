/*
 * Holds two fixed composable lambdas for parking. The first draws the parking header, with its
 * title and description taken from string resources, and follows the expanded flag it is given.
 * The second renders ParkingSection, collapsed and with a toggle that does nothing, from two
 * sample Parking entries.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.domain.model.Parking

@Suppress("ObjectPropertyName")
object ComposableSingletonsParkingSection {
    internal val `lambda--864693854`: @Composable ((Boolean) -> Unit) = @Composable { expanded: Boolean ->
        HeaderWithDetail(
            title = stringResource(R.string.feature_parking_title),
            detail = stringResource(R.string.feature_parking_description),
            expanded = expanded,
        )
    }

    /**
     * The two entries contrast with each other. One is a fee-included Covered Lot with null
     * details and null maxSpace. The other is not fee-included, has type Other with Carport
     * details, a string "0" and a maxSpace of 0, so the section shows both null and zero values.
     */
    internal val `lambda--1790814938`: @Composable (() -> Unit) = @Composable {
        val parkingData = listOf(
            Parking(
                isFeeIncluded = true,
                null,
                details = null,
                feeValue = "$75",
                maxSpace = null,
                spaceType = "Covered Lot"
            ),
            Parking(
                isFeeIncluded = false,
                "0",
                details = "Carport",
                feeValue = "$5",
                maxSpace = 0,
                spaceType = "Other"
            )
        )
        // Because expanded is false here, the sample shows the collapsed state.
        ParkingSection(
            data = parkingData,
            onToggleExpanded = {},
            expanded = false
        )
    }

}
