/*
 * Renders the full-screen property search filter sheet and feeds each filter section its current
 * selection and the matching callback from FiltersActions. Filters lists the sections in a fixed
 * order and hands them to FiltersScaffold as a column body. FiltersScaffold adds a bottom bar with
 * clear and apply buttons plus a snackbar host. FiltersContent places that body under a fixed
 * title bar inside a scrolling column. The match count decides both whether apply is enabled and
 * what its label says.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.BottomPanel
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Budget
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType

@Composable
fun Filters(
    filtersActions: FiltersActions,
    snackbarHostState: SnackbarHostState,
    count: Int,
    budget: Budget,
    bedrooms: Beds?,
    bathrooms: Bathrooms?,
    sqft: Int,
    pets: Pets?,
    propertyTypes: List<PropertyType>?,
    amenities: List<Amenities>?
) {
    // Apply is enabled only when count is above zero: with count 0 it is disabled and shows the
    // no-match text, while with count 3 it is enabled and shows the plural label for 3.
    FiltersScaffold(
        filtersActions = filtersActions,
        applyButtonEnable = count > 0,
        snackbarHostState = snackbarHostState,
        count = count
    ) {

        // Spacing is 32dp before the first section and after the last, and 36dp between sections.
        Spacer(modifier = Modifier.height(32.dp))

        BudgetFilter(budget, filtersActions.onMinPriceChanged, filtersActions.onMaxPriceChanged)

        Spacer(modifier = Modifier.height(36.dp))

        BedroomFilter(bedrooms = bedrooms, onBedroomValueChanged = filtersActions.onBedroomValueChanged)

        Spacer(modifier = Modifier.height(36.dp))

        BathroomFilter(bathroom = bathrooms, onBathroomValueChanged = filtersActions.onBathroomValueChanged)

        Spacer(modifier = Modifier.height(36.dp))

        SquareFeetFilter(value = sqft, onSquareFeetChanged = filtersActions.onSquareFeetChanged)

        Spacer(modifier = Modifier.height(36.dp))

        // The virtual tour switch has no parameter of its own and reads the amenities list
        // instead, so a null list or one without VIRTUAL_TOURS leaves it unchecked.
        VirtualTourFilter(
            checked = amenities?.contains(Amenities.VIRTUAL_TOURS) ?: false,
            onChanged = filtersActions.onVirtualTourChanged
        )

        Spacer(modifier = Modifier.height(36.dp))

        PetsFilter(pets = pets, onSelectValue = filtersActions.onPetsValueChanged)

        Spacer(modifier = Modifier.height(36.dp))

        PropertyTypeFilter(
            types = propertyTypes,
            onSelectValue = filtersActions.onPropertyTypeValueChanged
        )

        Spacer(modifier = Modifier.height(36.dp))

        // HousingTypeFilter and AmenitiesFilter receive the same amenities list and the same
        // onAmenitiesValueChanged callback, so a change in either goes through one handler and
        // shows up in both sections.
        HousingTypeFilter(amenities = amenities, onSelectValue = filtersActions.onAmenitiesValueChanged)

        Spacer(modifier = Modifier.height(36.dp))

        AmenitiesFilter(amenities = amenities, onSelectValue = filtersActions.onAmenitiesValueChanged)

        Spacer(modifier = Modifier.height(32.dp))
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun FiltersScaffold(
    filtersActions: FiltersActions,
    applyButtonEnable: Boolean,
    snackbarHostState: SnackbarHostState,
    count: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scaffold supplies innerPadding to the body so the scrolling content can clear the bottom
    // bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // Turning this on lets the testTag values set below, such as Clear and
                // view_properties, appear as resource IDs to test tools outside Compose.
                testTagsAsResourceId = true
            }.fsUnmask(),
        bottomBar = {

            BottomPanel(20.dp) {

                Row(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    // Clear keeps a fixed 90dp width, while apply takes the rest of the row
                    // through weight(1f), inside 24dp side padding and a 12dp gap.
                    RentSecondaryButton(
                        onClick = filtersActions.onClearFilters,
                        modifier = Modifier
                            .width(90.dp)
                            .semantics {
                                testTag = "Clear"
                            },
                        content = ComposableSingletonsFiltersKt.lambda217377650
                    )

                    RentPrimaryButton(
                        onClick = filtersActions.onApplyFilters,
                        modifier = Modifier.weight(1f),
                        enabled = applyButtonEnable,
                        content = {
                            val text = when {
                                // The plural resource gets count twice: the first picks the plural
                                // form and the second fills in the number shown in the text.
                                count == 0 -> stringResource(R.string.no_matching_properties)

                                else -> pluralStringResource(R.plurals.view_x_properties, count, count)
                            }
                            RentPrimaryButtonTextBig(
                                text = text, modifier = Modifier.semantics {
                                    testTag = "view_properties"
                                }
                            )
                        })
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.onSurface,
        snackbarHost = { RentSnackbar(snackbarHostState = snackbarHostState) }
    ) { innerPadding ->
        FiltersContent(
            innerPadding = innerPadding,
            onCancel = filtersActions.onCancel,
            content = content
        )
    }
}

@Composable
private fun FiltersContent(
    innerPadding: PaddingValues,
    onCancel: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the top corners are rounded, at 14dp, so the surface reads as a sheet rising from the
    // bottom.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface,
        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
    ) {
        Column {
            // The title bar and divider sit outside the scrolling column, so they stay in place
            // while the filter sections scroll beneath them.
            BottomSheetTopBar(
                title = stringResource(id = R.string.filters),
                onCancel = onCancel,
                screenTestTag = "filters_page_title"
            )

            RentDivider()

            // Only the top and bottom of innerPadding are used, so the last section can scroll
            // clear of the bottom bar, while the sides use a fixed 16dp; the scroll state is
            // remembered, so position survives recomposition.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        top = innerPadding.calculateTopPadding(),
                        end = 16.dp,
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The body runs in this Column's ColumnScope, which lets the sections passed from
                // Filters use column-scoped modifiers and call the Filter extension.
                content()
            }
        }
    }
}

/**
 * Filter draws the title with 24dp of bottom padding and then runs the filter lambda in the same
 * column, so the controls stack below the title; the modifier argument applies only to the title
 * and not to the controls.
 */
@Composable
fun ColumnScope.Filter(
    modifier: Modifier = Modifier,
    title: String,
    filter: @Composable ColumnScope.() -> Unit
) {
    Text(
        text = title,
        modifier = modifier.padding(bottom = 24.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.rentH7
    )

    filter()
}
