/*
 * Renders the location search UI in Compose. The onboarding screen builds a Scaffold whose body
 * switches on the LocationSearchState collected from a caller-supplied StateFlow. The Idle,
 * Loading, Empty and Error states draw a column headed by the device-location item, and Loaded
 * draws a lazy list of locations, saved searches and properties. Reaching LocationSelected fires
 * the completion callback from a launched effect. One SnackbarHostState is created in the
 * onboarding screen and shared by the top bar, the snackbar host and every state view, so messages
 * from any of them appear in the same host.
 */
package com.elvotec.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SearchResult
import com.elvotec.location.presentation.LocationSearchState
import com.elvotec.main.ui.SearchResultsActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Opt-in is required because testTagsAsResourceId, set on the Scaffold below, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingLocationSearchScreen(
    onSearch: (query: String) -> Unit,
    onLocationSelected: (location: Location) -> Unit,
    onBack: () -> Unit,
    onCompleted: () -> Unit,
    locationSearchState: StateFlow<LocationSearchState>,
    navigationBarBackground: Color = getComponentColor().navigationBarBackground
) {
    // remember keeps the same host across recompositions, so a message queued by the top bar or a
    // device-location item is not lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    // testTagsAsResourceId = true exposes the test tags in this subtree, such as "Saved Searches",
    // as resource ids to UI automation.
    Scaffold(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true }.fsUnmask(),
        topBar = { OnboardingLocationSearchTopBar(snackbarHostState, onSearch, onBack, onLocationSelected, navigationBarBackground) },
        snackbarHost = { RentSnackbar(snackbarHostState = snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { values ->
        LocationScreens(
            snackbarHostState,
            SearchResultsActions(onLocationSelected),
            onCompleted,
            locationSearchState,
            Modifier.padding(values)
        )
    }
}

/**
 * Maps each search state to its view and routes clicks through searchResultsActions. With the
 * default flow, the query passed to the loaded list is always an empty string.
 */
@Composable
fun LocationScreens(
    snackbarHostState: SnackbarHostState,
    searchResultsActions: SearchResultsActions,
    onCompleted: () -> Unit,
    locationSearchState: StateFlow<LocationSearchState>,
    modifier: Modifier = Modifier,
    flow: StateFlow<String> = MutableStateFlow("")
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes on each new state. Binding the value to a local lets each branch smart-cast it
    // and read fields such as savedSearches or results.
    when (val locationSearchState1: LocationSearchState = locationSearchState.collectAsStateWithLifecycle().value) {
        is LocationSearchState.Idle -> {
            LocationSearchIdle(
                state = snackbarHostState,
                onLocationSelected = searchResultsActions.onLocationSelected,
                onSavedSearchClick = searchResultsActions.onSavedSearchClick,
                recentSearches = locationSearchState1.savedSearches,
            )
        }

        is LocationSearchState.Loading -> {
            LocationSearchLoading(
                state = snackbarHostState,
                onLocationSelected = searchResultsActions.onLocationSelected,
            )
        }

        is LocationSearchState.Loaded -> {
            // This is the only branch that receives the modifier, so the Scaffold padding is
            // applied only to the loaded list.
            LocationSearchLoaded(
                modifier = modifier,
                state = snackbarHostState,
                result = locationSearchState1.results,
                showProperties = locationSearchState1.showProperties,
                onLocationSelected = searchResultsActions.onLocationSelected,
                onPropertyClick = searchResultsActions.onPropertyClick,
                onSavedSearchClick = searchResultsActions.onSavedSearchClick,
                flow = flow
            )
        }

        is LocationSearchState.Empty -> {
            // Empty reuses the exception view and adds a "no location found" subtitle, while Error
            // below shows only the generic message.
            LocationSearchException(
                message = stringResource(id = R.string.something_went_wrong),
                subTitle = stringResource(id = R.string.no_location_found_title),
                state = snackbarHostState,
                onLocationSelected = searchResultsActions.onLocationSelected,
            )
        }

        is LocationSearchState.Error -> {
            LocationSearchException(
                message = stringResource(id = R.string.something_went_wrong),
                state = snackbarHostState,
                onLocationSelected = searchResultsActions.onLocationSelected,
            )
        }

        is LocationSearchState.LocationSelected -> {
            // Runs once when the selection state is first shown
            LaunchedEffect(Unit) {
                // Because the effect key is Unit, recomposing while the state stays
                // LocationSelected does not rerun it. Leaving the state and returning to it
                // re-enters composition and fires onCompleted again.
                onCompleted.invoke()
            }
        }
    }
}

/**
 * Shared layout for the non-list states. The device-location item always comes first, so the
 * current location can still be picked in the idle, loading, empty and error states.
 */
@Composable
private fun LocationSearchColumn(
    state: SnackbarHostState,
    onLocationSelected: (location: Location) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeviceLocationItem(state, onLocationSelected)
        content()
    }
}

@Composable
private fun LocationSearchIdle(
    state: SnackbarHostState,
    onLocationSelected: (location: Location) -> Unit,
    onSavedSearchClick: (search: SavedSearch) -> Unit,
    recentSearches: List<SavedSearch>?
) {
    LocationSearchColumn(
        state = state,
        onLocationSelected = onLocationSelected,
    ) {
        // isNullOrEmpty treats null and an empty list alike, so the section title appears only
        // when there is at least one saved search. It also smart-casts the list to non-null for
        // the forEach below.
        if (!recentSearches.isNullOrEmpty()) {
            LocationSearchSectionTitleItem(
                title = stringResource(id = R.string.saved_searches),
                modifier = Modifier.semantics { testTag = "Saved Searches" }
            )
            // Every saved-search row carries the same tag, and a click passes that row's
            // SavedSearch to the callback.
            recentSearches.forEach { search: SavedSearch ->
                LocationSearchItem(
                    icon = R.drawable.ic_bookmark,
                    title = search.name,
                    tag = "saved_search_results",
                    onClick = {
                        onSavedSearchClick.invoke(search)
                    },
                )
            }
        }
    }
}

@Composable
internal fun LocationSearchLoading(state: SnackbarHostState, onLocationSelected: (location: Location) -> Unit) {
    // Passes the device-location callback through so the header item stays usable while results
    // load.
    LocationSearchColumn(
        state = state,
        onLocationSelected = onLocationSelected,
        content = loadingContent()
    )
}

@Composable
private fun LocationSearchLoaded(
    modifier: Modifier = Modifier,
    state: SnackbarHostState,
    result: SearchResult,
    showProperties: Boolean = true,
    showSavedSearches: Boolean = true,
    onLocationSelected: (location: Location) -> Unit,
    onPropertyClick: (listing: Listing) -> Unit,
    onSavedSearchClick: (search: SavedSearch) -> Unit,
    flow: StateFlow<String>
) {
    // The query is handed to the item builders as a State rather than its value, so rows read the
    // latest text when they compose.
    val query: State<String> = flow.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // The header is always the first item, even when the result holds no locations, saved
        // searches or properties.
        item {
            LocationSearchLoadedHeader(
                state = state,
                onLocationSelected = onLocationSelected
            )
        }
        // Only the locations title depends on showProperties; the rows themselves are added
        // regardless. For example, 3 locations with showProperties false give 3 rows and no title,
        // and an empty list adds nothing because count is 0.
        result.locationSearch?.locations?.let { locations ->
            if (locations.isNotEmpty() && showProperties) {
                item(
                    content = locationsSectionTitle()
                )
            }
            items(
                count = locations.size,
                itemContent = locationsItemContent(locations, onLocationSelected, query)
            )
        }
        // takeIf drops the section when the list is null, empty or disabled. LocationScreens never
        // passes showSavedSearches, so from there it is always true.
        result.savedSearches?.takeIf { showSavedSearches && it.isNotEmpty() }?.let { searches ->
            item(
                content = savedSearchesSectionTitle()
            )
            items(
                count = searches.size,
                itemContent = savedSearchesItemContent(searches, onSavedSearchClick, query)
            )
        }
        // Unlike locations, the whole properties section, title and rows, depends on
        // showProperties.
        if (showProperties) {
            result.locationSearch?.properties?.let { properties ->
                if (properties.isNotEmpty()) {
                    item(
                        content = propertiesSectionTitle()
                    )
                }
                items(
                    count = properties.size,
                    itemContent = propertiesItemContent(properties, onPropertyClick, query)
                )
            }
        }
    }
}

/**
 * Error body shared by the Empty and Error states: a separator, then the ErrorView. The subtitle
 * defaults to null, and Error relies on that default.
 */
@Composable
internal fun LocationSearchException(
    message: String,
    subTitle: String? = null,
    state: SnackbarHostState,
    onLocationSelected: (location: Location) -> Unit
) {
    LocationSearchColumn(
        state = state,
        onLocationSelected = onLocationSelected,
    ) {
        LocationSearchSeparatorItem()
        // The content lambda runs in ColumnScope, which is what allows align(CenterHorizontally)
        // to center the box in the column.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            ErrorView(
                message = message,
                subtitle = subTitle,
            )
        }
    }
}


/**
 * Each preview wraps its content function in AppTheme, so the MaterialTheme colors the screens
 * read come from the app theme.
 */
@Preview
@Composable
private fun LocationSearchPreview() = AppTheme { locationSearchPreviewContent() }

@Preview
@Composable
private fun LocationSearchLoadingPreview() = AppTheme { locationSearchLoadingPreviewContent() }

@Preview
@Composable
private fun LocationSearchEmptyPreview() = AppTheme { locationSearchEmptyPreviewContent() }

@Preview
@Composable
private fun LocationSearchErrorPreview() = AppTheme { locationSearchErrorPreviewContent() }
