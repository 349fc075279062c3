/*
 * Holds three composable lambdas. Each is built once by composableLambdaInstance under a fixed
 * integer key and stored in a field of a singleton object, so every read of a field reuses the
 * same instance. Each lambda renders FloorPlanCard with hard-coded FloorPlan sample data and a
 * unit-click callback whose body is empty. The samples differ in availability status, headline,
 * occupancy and rent ranges, and unit list. The first two carry ten generated units, and the third
 * carries a single unit with no name or price.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance

import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Range

// Cached composable lambdas rendering sample FloorPlanCard content.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FloorPlanCardKt` {
    /**
     * The second argument, false, is the tracked flag, so this lambda is created as untracked. The
     * cast exposes it as a plain function that takes the Composer and an Int.
     */
    internal val `lambda$-21377927`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -21377927,
        false
    ) @Composable {
        // The callback ignores its id argument, so a unit tap has no effect. Remember keeps this
        // one callback instance across recompositions.
        FloorPlanCard(floorPlan = FloorPlan(
            id = null,
            name = null,
            availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
            date = null,
            description = null,
            images = null,
            maxOccupants = 1,
            minBathrooms = null,
            minBedrooms = 0,
            priceMax = null,
            priceMin = null,
            totalAvailableUnits = null,
            driveInOnly = null,
            thumbnailUrl = null,
            unitAmenities = null,
            headline = "1 Bedroom, 1 Bathroom A",
            occupancyRange = Range(min = 1550.0, max = null),
            propertyAmenities = null,
            rentRange = Range(min = 507.0, max = 507.0),
            units = mutableListOf<FloorPlanUnit>().apply {
                // With index i, repeat(10) yields ten units named A0 through A9. A dollar sign
                // followed by a digit is not a string template, so every price is the literal text
                // $1200.
                repeat(10) { i ->
                    add(
                        FloorPlanUnit(
                            availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                            contract = null,
                            exposureStartDate = null,
                            isFreeRent = true,
                            occupants = 300,
                            page = null,
                            unitName = "A$i",
                            price = "$1200"
                        )
                    )
                }
            },
            filterAttributes = null
        ), onClickUnit = remember { { id: String -> } })
    } as Function2<Composer, Int, Unit>

    /**
     * Shows the same sample as the first field, with the same status, headline, ranges and ten
     * units, but built with positional arguments.
     */
    internal val `lambda$780870235`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(780870235, false) @Composable {
            // Arguments are given by position, so the meaning of each slot, including the trailing
            // 125, follows the order of the FloorPlan and FloorPlanUnit constructor parameters.
            FloorPlanCard(floorPlan = FloorPlan(null, null, AvailabilityStatus.AVAILABLE_WITH_COUNT, null, null, null, 1, null, 0, null, null, null, null, null, null, null, null, null, "1 Bedroom, 1 Bathroom A", Range(1550.0), null, Range(507.0, 507.0), mutableListOf<FloorPlanUnit>().apply {
                // Builds ten units again; "A" + i gives the same names A0 to A9 as the
                // named-argument version.
                repeat(10) { i ->
                    this.add(FloorPlanUnit("A" + i, AvailabilityStatus.AVAILABLE_WITH_COUNT, null, null, true, 300, null, "$1200"))
                }
            }, 125), onClickUnit = remember { { it: String ->
            } })
        } as Function2<Composer, Int, Unit>

    /**
     * Uses AVAILABLE_WITHOUT_COUNT instead of the with-count status used by the other two samples.
     */
    internal val `lambda$1363718159`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1363718159, false) @Composable {
            // The rent range runs from 3569.0 to 4118.0. Unlike the other two samples, onClickUnit
            // is passed as a bare empty lambda rather than through remember.
            FloorPlanCard(
                floorPlan = FloorPlan(
                    id = null,
                    name = null,
                    availabilityStatus = AvailabilityStatus.AVAILABLE_WITHOUT_COUNT,
                    date = null,
                    description = null,
                    images = null,
                    maxOccupants = 1,
                    minBathrooms = null,
                    minBedrooms = 0,
                    priceMax = null,
                    priceMin = null,
                    totalAvailableUnits = null,
                    driveInOnly = null,
                    thumbnailUrl = null,
                    unitAmenities = null,
                    headline = "1 Bedroom, 1 Bathroom B",
                    occupancyRange = Range(min = 1681.0, max = null),
                    propertyAmenities = null,
                    rentRange = Range(min = 3569.0, max = 4118.0),
                    units = mutableListOf<FloorPlanUnit>().apply {
                        // Only one unit is added, so FloorPlanCard gets a unit whose unitName and
                        // price are both null.
                        add(
                            FloorPlanUnit(
                                availabilityStatus = AvailabilityStatus.AVAILABLE_WITHOUT_COUNT,
                                contract = null,
                                exposureStartDate = null,
                                isFreeRent = true,
                                occupants = 300,
                                page = null,
                                unitName = null,
                                price = null
                            )
                        )
                    },
                    filterAttributes = null
                ),
                onClickUnit = {}
            )
        } as Function2<Composer, Int, Unit>
}
