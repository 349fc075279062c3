/*
 * Renders the amenities section of a filter panel as a titled Filter block holding a two-column
 * grid of selectable buttons, one per entry of Amenities.amenitiesFilterList(). Each button shows
 * as selected when the caller's list contains its amenity, and a tap hands that amenity back
 * through onSelectValue. The composables keep no selection state of their own, so the caller must
 * update and pass a new list for the highlight to change. Button labels come from localized string
 * resources chosen per enum value.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.domain.model.Amenities

/**
 * Declared on ColumnScope, so it can only be called inside a Column. A null amenities list is
 * valid and simply leaves every button unselected.
 */
@Composable
fun ColumnScope.AmenitiesFilter(
  amenities: List<Amenities>?,
  onSelectValue: (Amenities) -> Unit,
) {
  Filter(
    Modifier.semantics {
      testTag = "Amenities"
    },
    title = stringResource(id = R.string.amenities)
  ) {
    AmenitiesSelector(
      list = amenities,
      onSelectValue = onSelectValue
    )
  }
}

@Composable
private fun AmenitiesSelector(
  @Suppress("SameParameterValue") list: List<Amenities>?,
  onSelectValue: (Amenities) -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(16.dp)
  ) {
    // The grid always shows every entry of amenitiesFilterList() in that order. The passed list
    // never adds or removes buttons; it only decides which of them are highlighted.
    val filterAmenities = Amenities.amenitiesFilterList()

    var index = 0
    // Walks the list two entries at a time, one Row per pair. For example, 5 entries give rows
    // (0,1), (2,3) and (4, spacer), which makes three rows.
    while (index < filterAmenities.size) {
      // Display the item pair
      Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
      ) {

        val amenities = filterAmenities[index]
        // Display the first item in the pair
        AmenitiesButton(
          Modifier.semantics {
            // Both buttons in a row get the same test tag, so UI tests find all amenity buttons as
            // one group rather than by position.
            testTag = "amenities_filter"
          },
          list = list,
          amenity = amenities,
          onSelectValue = onSelectValue
        )

        // Display the second item if it exists
        if (index + 1 < filterAmenities.size) {
          // When the count is odd, the last row has only one button. The weighted Spacer fills the
          // second cell so that lone button stays half the row wide.
          AmenitiesButton(
            Modifier.semantics {
              testTag = "amenities_filter"
            },
            list = list,
            amenity = filterAmenities[index + 1],
            onSelectValue = onSelectValue
          )
        } else {
          // Add a spacer or empty space if there are no more items in the pair
          Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        }
      }

      // Increment index by 2 to move to the next pair
      index += 2
    }
  }
}

@Composable
private fun RowScope.AmenitiesButton(modifier: Modifier = Modifier, list: List<Amenities>?, amenity: Amenities, onSelectValue: (Amenities) -> Unit) {
  // The comparison with true turns the nullable result into false when list is null, so a null
  // list selects nothing.
  val selected = list?.contains(amenity) == true
  // weight(1f) gives each button an equal share of its Row, which keeps the two columns aligned
  // from row to row.
  RentSelectableButton(
    modifier = modifier
      .weight(1f),
    text = amenity.getText(),
    isSelected = selected,
    onClick = {
      onSelectValue(amenity)
    },
  )
}

/**
 * Maps each amenity to its localized label and must run during composition, because stringResource
 * reads the current resources. Any value not listed here falls to the else branch and gets an
 * empty label.
 */
@Composable
fun Amenities.getText() =
  when (this) {
    Amenities.POOL -> stringResource(R.string.pool)
    Amenities.CONTROLLED_ACCESS -> stringResource(id = R.string.controlled_access)
    Amenities.WASHER_DRYER_CONNECTIONS -> stringResource(id = R.string.wd_connections)
    Amenities.VIRTUAL_TOURS -> stringResource(id = R.string.tours_and_videos)
    Amenities.FITNESS_CENTER -> stringResource(id = R.string.fitness_center)
    Amenities.WASHER_DRYER_IN_UNIT -> stringResource(id = R.string.wd_in_unit)
    Amenities.DISHWASHER -> stringResource(id = R.string.dishwasher)
    Amenities.BALCONY_DECK_PATIO -> stringResource(id = R.string.balcony_patio_deck)
    Amenities.ELEVATOR -> stringResource(id = R.string.elevator)
    Amenities.LAUNDRY_FACILITY -> stringResource(id = R.string.laundry)
    Amenities.CORPORATE_BILLING_AVAILABLE -> stringResource(id = R.string.corporate)
    Amenities.AIR_CONDITIONING -> stringResource(id = R.string.air_conditioning)
    Amenities.FURNISHED_AVAILABLE -> stringResource(id = R.string.furnished_available)
    Amenities.SUBLETS_ALLOWED -> stringResource(id = R.string.sublets_allowed)
    Amenities.HARDWOOD_FLOORS -> stringResource(id = R.string.hardwood_floors)
    Amenities.SHORT_TERM_AVAILABLE -> stringResource(id = R.string.short_term)
    Amenities.ATT_FIBER -> stringResource(id = R.string.amenities_att_fiber)
    Amenities.WALK_IN_CLOSETS -> stringResource(id = R.string.walk_in_closets)
    Amenities.INCOME_RESTRICTED -> stringResource(id = R.string.income_restricted)
    Amenities.INDEPENDENT_LIVING -> stringResource(id = R.string.independent_living)
    Amenities.HIGH_SPEED_INTERNET_ACCESS -> stringResource(R.string.high_speed_internet)
    Amenities.ASSISTED_LIVING -> stringResource(id = R.string.assisted_living)
    Amenities.AVAILABLE_NOW -> stringResource(id = R.string.available_now_amenity)
    Amenities.COLLEGE -> stringResource(id = R.string.college)
    Amenities.GARAGE -> stringResource(id = R.string.garage)
    Amenities.MILITARY -> stringResource(id = R.string.military)
    Amenities.NEW_CONSTRUCTION -> stringResource(id = R.string.new_construction)
    Amenities.VIEW -> stringResource(id = R.string.view)
    Amenities.RECENTLY_UPDATED -> stringResource(R.string.recently_updated)
    Amenities.HIGHLY_RATED -> stringResource(R.string.highly_rated)
    Amenities.SENIOR_LIVING -> stringResource(id = R.string.senior_living)
    Amenities.UNIVERSITY_SHUTTLE_SERVICE -> stringResource(id = R.string.university_shuttle)
    Amenities.EV_CHARGING -> stringResource(R.string.ev_charging)
    else -> ""
  }
