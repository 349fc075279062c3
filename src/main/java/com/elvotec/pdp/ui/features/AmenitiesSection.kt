/*
 * Renders a collapsible amenities section in which amenities are grouped under subheadings, shown
 * two per row, each with a small icon picked by matching its display name. AmenitiesSection hands
 * the header and body to ExpandableSection. The body walks the grouped map through
 * AmenitiesContent and AmenitiesCategory down to AmenityIcon, whose drawable comes from
 * getAmenityIconResId. The caller owns the expanded state: it passes `expanded` in and gets
 * changes back through `onExpand`, so nothing here remembers whether the section is open.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.AmenityWithGroup
import com.elvotec.pdp.presentation.features.AmenitiesData

/**
 * Stateless entry point, so the section opens or closes only if the caller feeds the new value
 * from `onExpand` back into `expanded`. The second header line formats `totalAmenities` into the
 * description string. That count is read as given and is not recomputed from the map, so it can
 * differ from the number of items actually listed.
 */
@Composable
fun AmenitiesSection(
    amenitiesData: AmenitiesData,
    expanded: Boolean,
    onExpand: ((Boolean) -> Unit),
    showDivider: Boolean = true
) {
    // The header lambda's `expanded` parameter shadows this function's parameter. The value passed
    // as `hasToggle` is whatever ExpandableSection supplies to the header.
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = { expanded ->
            HeaderWithDetail(
                lineOne = stringResource(R.string.feature_amenities_title),
                lineTwo = stringResource(
                    R.string.feature_amenities_description,
                    amenitiesData.totalAmenities
                ),
                hasToggle = expanded,
            )
        },
        showDivider = showDivider,
    ) {
        // Groups are drawn in the iteration order of `sortedMap`, so any ordering of groups has to
        // be done where AmenitiesData builds that map.
        AmenitiesContent(amenitiesData.sortedMap)
    }
}

/**
 * Lays out one subheader plus its amenity rows per map entry, stacked top to bottom. An empty map
 * gives an empty Column, and an empty amenity list still shows its subheader with no rows under
 * it.
 */
@Composable
private fun AmenitiesContent(map: Map<String, List<AmenityWithGroup>>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The index only sets the spacing above each subheader: the first group gets 8dp and every
        // later group gets 20dp. All groups get 12dp below. This keeps the first subheader close
        // to the section header.
        map.entries.forEachIndexed { index, (groupName, amenities) ->
            SectionSubheaderText(
                groupName,
                modifier = Modifier.padding(top = if (index > 0) 20.dp else 8.dp, bottom = 12.dp)
            )
            // The rows emitted here sit directly inside the enclosing Column, so the groups and
            // their rows form one flat vertical stack.
            AmenitiesCategory(amenities)
        }
    }
}

@Composable
private fun AmenitiesCategory(
    amenities: List<AmenityWithGroup>
) {
    // Splits the list into pairs so that each Row holds at most two cells. For example, 5
    // amenities give rows of 2, 2 and 1. Every row adds 12dp of space below it.
    amenities.chunked(2).forEach { rowAmenities ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null name becomes an empty string. That same value is used both for the icon
            // lookup and for the visible text, so the icon and the label always come from one
            // string.
            rowAmenities.forEach { amenity ->
                val name = amenity.name ?: ""

                // Each cell has `weight(1f)`, so the cells in a row split the width equally after
                // the 16dp gap between them. When a row holds a single cell, as with the last row
                // of an odd count, that cell takes the full width. Inside a cell, 4dp separates
                // the icon from the text.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon is looked up again on every recomposition, because the lookup
                    // resolves string resources while composing.
                    AmenityIcon(getAmenityIconResId(name), name)
                    SectionParagraphText(
                        name,
                    )
                }
            }
        }
    }
}

/**
 * Draws a 16dp icon tinted with the theme's onSurfaceVariant colour. The name is used as the
 * content description for accessibility.
 */
@Composable
fun AmenityIcon(iconResId: Int, name: String) {
    // Because padding is applied after `size`, it eats into the fixed 16dp box rather than growing
    // it. The drawable therefore gets 10dp of width (16 − 6) and 12dp of height (16 − 4). The top
    // inset helps line the icon up with the first line of the text beside it.
    Icon(
        painter = painterResource(id = iconResId),
        contentDescription = name,
        modifier = Modifier
            .size(16.dp)
            .padding(end = 6.dp, top = 4.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
fun getAmenityIconResId(amenityName: String): Int {
    return when (amenityName) {
        // A branch with several strings maps spelling variants of one amenity to a single
        // drawable. Both credit-card strings here lead to the same icon.
        stringResource(R.string.amenities_credit_card), stringResource(R.string.amenities_credit_card_1) -> R.drawable.ic_accepts_credit_cards
        stringResource(R.string.amenities_electronic_payments) -> R.drawable.ic_accepts_electronic_payments
        stringResource(R.string.amenities_air_conditioning) -> R.drawable.ic_air_conditioning
        stringResource(R.string.amenities_alarm) -> R.drawable.ic_alarm
        stringResource(R.string.amenities_utilities_paid) -> R.drawable.ic_all_paid_utilities
        stringResource(R.string.amenities_balcony) -> R.drawable.ic_balcony
        stringResource(R.string.amenities_basketball) -> R.drawable.ic_basketball
        stringResource(R.string.amenities_business_center) -> R.drawable.ic_business_center
        stringResource(R.string.amenities_bed) -> R.drawable.ic_bed
        stringResource(R.string.amenities_breed_restrictions) -> R.drawable.ic_breed_restrictions
        stringResource(R.string.amenities_cable_ready) -> R.drawable.ic_cable_ready
        stringResource(R.string.amenities_cats) -> R.drawable.ic_cat
        stringResource(R.string.amenities_ceiling_fans), stringResource(R.string.amenities_ceiling_fans_1) -> R.drawable.ic_ceiling_fans
        stringResource(R.string.amenities_efficient_windows) -> R.drawable.ic_certified_efficient_windows
        stringResource(R.string.amenities_clubhouse) -> R.drawable.ic_clubhouse
        stringResource(R.string.amenities_conference_room) -> R.drawable.ic_conference_room
        stringResource(R.string.amenities_controlled_access) -> R.drawable.ic_controlled_access
        stringResource(R.string.amenities_covered_parking) -> R.drawable.ic_covered_parking
        stringResource(R.string.amenities_deck) -> R.drawable.ic_deck
        stringResource(R.string.amenities_disability_access) -> R.drawable.ic_disability_access
        stringResource(R.string.amenities_dishwasher) -> R.drawable.ic_dishwasher
        stringResource(R.string.amenities_dogs) -> R.drawable.ic_dog
        stringResource(R.string.amenities_elevator) -> R.drawable.ic_elevator
        stringResource(R.string.amenities_emergency_maintenance) -> R.drawable.ic_emergency_maintenance
        stringResource(R.string.amenities_energy_star_appliances), stringResource(R.string.amenities_energy_star_appliances_1) -> R.drawable.ic_energy_star_cert_appliances
        stringResource(R.string.amenities_extra_storage) -> R.drawable.ic_extra_storage
        stringResource(R.string.amenities_fireplace) -> R.drawable.ic_fireplace
        stringResource(R.string.amenities_fitness_center) -> R.drawable.ic_fitness_center
        stringResource(R.string.amenities_concierge_service) -> R.drawable.ic_full_concierge_service
        stringResource(R.string.amenities_furnished_apartments) -> R.drawable.ic_furnished_apartments
        // Garage and garage-lot names share one drawable, and so do gas range and plain range on
        // the next branch.
        stringResource(R.string.amenities_garage_lot), stringResource(R.string.amenities_garage) -> R.drawable.ic_garage_lot
        stringResource(R.string.amenities_garbage_disposal) -> R.drawable.ic_garbage_disposal
        stringResource(R.string.amenities_garden_tub) -> R.drawable.ic_garden_tub
        stringResource(R.string.amenities_gas_range), stringResource(R.string.amenities_range) -> R.drawable.ic_gas_range
        stringResource(R.string.amenities_gated_access) -> R.drawable.ic_gated_access
        stringResource(R.string.amenities_green_community) -> R.drawable.ic_green_community
        stringResource(R.string.amenities_hardwood_flooring) -> R.drawable.ic_hardwood_flooring
        stringResource(R.string.amenities_high_speed_internet) -> R.drawable.ic_high_speed_internet_access
        stringResource(R.string.amenities_hot_tub) -> R.drawable.ic_hot_tub
        stringResource(R.string.amenities_housekeeping) -> R.drawable.ic_housekeeping_available
        stringResource(R.string.amenities_internet_included) -> R.drawable.ic_internet_included
        stringResource(R.string.amenities_island_kitchen) -> R.drawable.ic_island_kitchens
        stringResource(R.string.amenities_laundry_facility) -> R.drawable.ic_laundry_facility
        stringResource(R.string.amenities_loft_layout) -> R.drawable.ic_loft_layout
        stringResource(R.string.amenities_media_center) -> R.drawable.ic_media_center
        stringResource(R.string.amenities_microwave) -> R.drawable.ic_microwave
        stringResource(R.string.amenities_new_renovated_interior), stringResource(R.string.amenities_new_renovated_interior_1) -> R.drawable.ic_new_renovated_interior
        stringResource(R.string.amenities_no_pets) -> R.drawable.ic_no_pets
        stringResource(R.string.amenities_non_smoking) -> R.drawable.ic_non_smoking
        stringResource(R.string.amenities_notification) -> R.drawable.ic_notification
        stringResource(R.string.amenities_site_maintenance) -> R.drawable.ic_on_site_maintenance
        stringResource(R.string.amenities_site_patrol) -> R.drawable.ic_on_site_patrol
        stringResource(R.string.amenities_parking_other) -> R.drawable.ic_other_parking
        stringResource(R.string.amenities_oversized_closets) -> R.drawable.ic_oversized_closet
        stringResource(R.string.amenities_patio) -> R.drawable.ic_patio
        stringResource(R.string.amenities_pet_friendly) -> R.drawable.ic_pet_friendly
        stringResource(R.string.amenities_pet_park) -> R.drawable.ic_pet_park
        stringResource(R.string.amenities_playground) -> R.drawable.ic_playground
        stringResource(R.string.amenities_public_transportation) -> R.drawable.ic_public_transportation
        stringResource(R.string.amenities_recreation_room) -> R.drawable.ic_recreation_room
        stringResource(R.string.amenities_refrigerator) -> R.drawable.ic_refrigerator
        stringResource(R.string.amenities_habla_espannol) -> R.drawable.ic_se_habla_espannol
        stringResource(R.string.amenities_short_term) -> R.drawable.ic_short_term_available
        stringResource(R.string.amenities_smart_thermostat) -> R.drawable.ic_smart_thermostat
        stringResource(R.string.amenities_smoke_free) -> R.drawable.ic_smoke_free
        stringResource(R.string.amenities_some_utilities_paid) -> R.drawable.ic_some_utilities_paid
        stringResource(R.string.amenities_stainless_appliances) -> R.drawable.ic_stainless_steel_appliances
        stringResource(R.string.amenities_street_lot) -> R.drawable.ic_street_lot
        stringResource(R.string.amenities_surface_lot) -> R.drawable.ic_surface_lot
        stringResource(R.string.amenities_swimming_pool) -> R.drawable.ic_swimming_pool
        stringResource(R.string.amenities_tennis_court) -> R.drawable.ic_tennis_courts
        stringResource(R.string.amenities_trail_bike) -> R.drawable.ic_trail_bike_hike_jog
        stringResource(R.string.amenities_hvac_filtration) -> R.drawable.ic_upgraded_hvac_filtration
        stringResource(R.string.amenities_vaulted_ceiling), stringResource(R.string.amenities_vaulted_ceilings) -> R.drawable.ic_vaulted_ceiling
        stringResource(R.string.amenities_view) -> R.drawable.ic_view
        // Four different washer/dryer connection strings all map to one icon. A new variant needs
        // its own string resource added to this branch, or it falls through to the generic icon.
        stringResource(R.string.amenities_washer_dryer_connections),
        stringResource(R.string.amenities_washer_dryer_connections_1),
        stringResource(R.string.amenities_washer_dryer_connections_2),
        stringResource(R.string.amenities_washer_dryer_connections_3) -> R.drawable.ic_washer_dryer_connections
        // In-unit washer/dryer is kept separate from the connections branch above, so the two end
        // up with different drawables.
        stringResource(R.string.amenities_washer_dryer_unit), stringResource(R.string.amenities_washer_dryer_unit_1) -> R.drawable.ic_washer_dryer_in_unit
        // Any name that matches none of the branches, including a known amenity sent in a
        // different case or language, gets the generic icon from the `else` branch instead of
        // failing.
        stringResource(R.string.amenities_wifi) -> R.drawable.ic_wireless_internet_access
        else -> R.drawable.ic_generic_icon
    }
}

@PreviewLightDark
@Composable
private fun AmenitiesSectionPreview() {
    AppTheme {
    }
}
