/*
 * Supplies the pieces of the location search list, plus the onboarding top bar and previews of its
 * states. Section titles and rows are returned as composable lambdas rather than drawn directly;
 * each row lambda takes an index into the list it was built with, which suits lazy lists given a
 * count. Each row reads the query State when it composes, so rows recompose as the user types and
 * get the current text to highlight.
 */
package com.elvotec.location.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.extensions.removeBreaklines
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch

/** The body of the loading state: a spinner under the device location row. */
internal fun loadingContent(): @Composable ColumnScope.() -> Unit = {
    LocationSearchSeparatorItem()
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        // The test tag lets UI tests find the spinner.
        CircularProgressIndicator(modifier = Modifier.testTag("location_search_loading"), color = MaterialTheme.colorScheme.secondary)
    }
}

/** The first rows of the results: the device location and a separator. */
@Composable
internal fun LocationSearchLoadedHeader(state: SnackbarHostState, onLocationSelected: (location: Location) -> Unit) {
    // The device location row comes first, so it is always above the result sections.
    DeviceLocationItem(state, onLocationSelected)
    LocationSearchSeparatorItem()
}

/**
 * Same title component as the other sections, with the places string.
 */
internal fun locationsSectionTitle(): @Composable LazyItemScope.() -> Unit = {
    LocationSearchSectionTitleItem(title = stringResource(R.string.places))
}

/**
 * The index must be within locations. The state abbreviation wins over the full state name: city
 * "Austin" with only state "Texas" gives "Austin, Texas", and with neither value the empty join
 * becomes a null description.
 */
internal fun locationsItemContent(
    locations: List<Location>,
    onLocationSelected: (location: Location) -> Unit,
    query: State<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val location = locations[index]
    LocationSearchItem(
        icon = R.drawable.ic_location,
        title = location.name,
        description = listOfNotNull(location.city, location.stateAbbr ?: location.state).joinToString(", ").ifEmpty { null },
        tag = "location_search_results",
        queryText = query.value,
        onClick = { onLocationSelected(location) },
    )
}

/**
 * Title of the saved searches section.
 */
internal fun savedSearchesSectionTitle(): @Composable LazyItemScope.() -> Unit = {
    LocationSearchSectionTitleItem(title = stringResource(R.string.saved_searches))
}

/**
 * Saved search rows show only the search name, with no description.
 */
internal fun savedSearchesItemContent(
    searches: List<SavedSearch>,
    onSavedSearchClick: (search: SavedSearch) -> Unit,
    query: State<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val search = searches[index]
    LocationSearchItem(
        icon = R.drawable.ic_bookmark,
        title = search.name,
        tag = "saved_search_results",
        queryText = query.value,
        onClick = { onSavedSearchClick(search) },
    )
}

/**
 * Title of the properties section.
 */
internal fun propertiesSectionTitle(): @Composable LazyItemScope.() -> Unit = {
    LocationSearchSectionTitleItem(title = stringResource(R.string.properties))
}

/**
 * The title is the listing's nameOrAddress and the description its full address.
 */
internal fun propertiesItemContent(
    properties: List<Listing>,
    onPropertyClick: (listing: Listing) -> Unit,
    query: State<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val listing = properties[index]
    LocationSearchItem(
        icon = R.drawable.ic_property,
        title = listing.nameOrAddress,
        description = listing.addressFull,
        tag = "property_search_results",
        queryText = query.value,
        onClick = { onPropertyClick(listing) },
    )
}

/**
 * The top bar of the onboarding location search: back, the query field (each edit is reported)
 * and the device location button.
 */
@Composable
internal fun OnboardingLocationSearchTopBar(
    snackbarHostState: SnackbarHostState,
    onSearch: (query: String) -> Unit,
    onBack: () -> Unit,
    onLocationSelected: (location: Location) -> Unit,
    navigationBarBackground: Color,
) {
    // rememberSaveable keeps the typed text across configuration changes; each new entry into the
    // screen starts empty.
    var query by rememberSaveable { mutableStateOf("") }
    // The background comes before statusBarsPadding, so the colour also fills the status bar area,
    // and the 60dp height applies below that inset.
    Row(
        modifier = Modifier.background(navigationBarBackground).statusBarsPadding().height(60.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back sits at the start, and the field takes the remaining width.
        IconButton(onClick = onBack) {
            Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back), tint = getComponentColor().navigationBarForeground)
        }
        // weight(1f) gives this box all the width left after the back button.
        Row(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f)
                .height(44.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(4.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Line breaks are stripped before the text is stored and reported, so pasted
            // multi-line text becomes a single line; the keyboard's search action reports the
            // current text again.
            BasicTextField(
                value = query,
                onValueChange = {
                    query = it.removeBreaklines()
                    onSearch(query)
                },
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp).testTag("onboarding_search_bar"),
                textStyle = MaterialTheme.typography.rentBody3.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { field ->
                    if (query.isEmpty()) {
                        // The hint is drawn only while the query is empty, and before field() so
                        // the cursor draws over it.
                        Text(stringResource(R.string.search_hint), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.rentBody3)
                    }
                    field()
                },
            )
            // A device location reaches the caller through the same callback as a picked result.
            DeviceLocationButton(snackbarHostState = snackbarHostState, onDeviceLocationClick = onLocationSelected)
        }
    }
}

/**
 * Previews the same loading state as locationSearchLoadingPreviewContent.
 */
@Composable
internal fun locationSearchPreviewContent() = LocationSearchLoading(SnackbarHostState()) {}

/**
 * Uses a fresh SnackbarHostState and a no-op selection callback.
 */
@Composable
internal fun locationSearchLoadingPreviewContent() = LocationSearchLoading(SnackbarHostState()) {}

/**
 * The empty state: a generic message with the "no location found" subtitle.
 */
@Composable
internal fun locationSearchEmptyPreviewContent() = LocationSearchException(
    message = stringResource(R.string.something_went_wrong),
    subTitle = stringResource(R.string.no_location_found_title),
    state = SnackbarHostState(),
) {}

/**
 * The error state: the same message without a subtitle.
 */
@Composable
internal fun locationSearchErrorPreviewContent() = LocationSearchException(
    message = stringResource(R.string.something_went_wrong),
    state = SnackbarHostState(),
) {}
