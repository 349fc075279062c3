/*
 * Draws the screen's top bar, which becomes a location summary or a live search field depending on
 * the SRPScreenState it is given. SearchBar uses the state to pick the leading icon and its
 * action. In LocationSearch it shows SearchTextField and focuses it. In the other states it shows
 * a tappable row with the location name and DeviceLocationButton. SearchTextField keeps its own
 * saved text and reports the cleaned query through onSearch, both on every edit and on the
 * keyboard's search key.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.removeBreaklines
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.location.ui.DeviceLocationButton
import com.elvotec.main.srp.presentation.SRPScreenState
import com.elvotec.main.ui.MainScreenTopBar

/**
 * Caller-supplied SearchBarActions carry every user action, and the bar holds no state of its own
 * besides the focus requester. locationName is shown only outside LocationSearch, and
 * snackbarHostState is only handed to DeviceLocationButton.
 */
@Composable
fun SearchBar(
    locationName: String,
    screen: SRPScreenState,
    snackbarHostState: SnackbarHostState,
    searchBarActions: SearchBarActions,
    containerColor: Color = componentColor.navigationBarBackground,
    contentColor: Color = componentColor.navigationBarBackground,
) {
    // The same FocusRequester instance must survive recomposition, because it is attached to the
    // text field's modifier and later used by the LaunchedEffect below.
    val focusRequester = remember { FocusRequester() }
    val isSearch = screen == SRPScreenState.LocationSearch
    MainScreenTopBar(containerColor, contentColor) {
        // The click lambda is rebuilt only when screen or searchBarActions change. For example, in
        // Map a tap calls onSwitchToList, and that lambda is reused until the state becomes List.
        val onClick =
            remember(screen, searchBarActions) {
                {
                    // This when is the lambda's result, so it must cover every SRPScreenState. A
                    // new state needs a branch here and in searchBarIcon.
                    when (screen) {
                        SRPScreenState.Map -> searchBarActions.onSwitchToList()
                        SRPScreenState.List -> searchBarActions.onSwitchToMap()
                        SRPScreenState.LocationSearch -> searchBarActions.onBack()
                    }
                }
            }
        // The icon from searchBarIcon and the action from onClick both follow the same screen
        // value, so the picture always matches what a tap does.
        IconButton(onClick = onClick) { searchBarIcon(screen) }
        if (isSearch) {
            // weight(1f) gives the field all the width left after the icon button, and the end
            // padding matches the non-search row so the layout does not jump when switching
            // states.
            SearchTextField(
                modifier =
                    Modifier.padding(end = 16.dp).weight(1f).focusRequester(focusRequester),
                onSearch = searchBarActions.onSearch,
            )
            // Keyed on Unit, this effect runs once each time the search branch enters composition,
            // after the focusRequester modifier is attached. Calling requestFocus directly during
            // composition could run before that attachment.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        } else {
            // The row copies the search field's 44dp height, 4dp corners, surface background and
            // outline colour, so both states look alike. A tap anywhere on it opens location
            // search.
            Row(
                modifier =
                    Modifier.height(44.dp)
                        .padding(end = 16.dp)
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(4.dp))
                        .border(
                            BorderStroke(
                                1.dp,
                                componentColor.locationSearchBarOutline,
                            ),
                            RoundedCornerShape(4.dp),
                        )
                        .noRippleClickable(searchBarActions.onOpenLocationSearch),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) leaves room for the location button, and a long name is cut with an
                // ellipsis on one line. The test tag is the same as the search field's, so tests
                // find the bar by one tag in either state.
                Text(
                    text = locationName,
                    modifier =
                        Modifier.weight(1f).padding(horizontal = 12.dp).semantics {
                            testTag = "srp_search_bar"
                        },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.rentBody2,
                )
                DeviceLocationButton(
                    snackbarHostState = snackbarHostState,
                    onDeviceLocationClick = searchBarActions.onDeviceLocationClick,
                )
            }
        }
    }
}

@Composable
private fun SearchTextField(modifier: Modifier, onSearch: (String) -> Unit) {
    // TextFieldValue.Saver keeps both text and cursor across configuration changes. The state is
    // dropped when the field leaves composition, so returning to LocationSearch starts from an
    // empty query.
    var textState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }
    // This one interaction source is shared by BasicTextField, DecorationBox and ContainerBox, so
    // the field's focus state reaches the decoration and the container.
    val interactionSource = remember { MutableInteractionSource() }
    // Text, container and border colours are set to the same values for focused and unfocused, so
    // focus changes only the cursor, not the colours.
    val searchTextFieldColors =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            unfocusedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            errorTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
            focusedBorderColor = componentColor.locationSearchBarOutline,
            unfocusedBorderColor = componentColor.locationSearchBarOutline,
        )
    // onSearch receives the cleaned text on every keystroke, and again on the keyboard's Search
    // action. The same query can therefore reach onSearch twice, and callers must tolerate
    // repeats.
    BasicTextField(
        value = textState,
        onValueChange = {
            // Line breaks are stripped so the query always stays on one line
            textState = it.copy(text = it.text.removeBreaklines())
            onSearch(textState.text)
        },
        modifier =
            modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(4.dp))
                .semantics(mergeDescendants = true) { testTag = "srp_search_bar" },
        textStyle =
            MaterialTheme.typography.rentBody3.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(textState.text) }),
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextfield ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = textState.text,
                innerTextField = innerTextfield,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                trailingIcon = { LocationSearchBarTrailingIcon(textState) },
                colors = searchTextFieldColors,
                contentPadding =
                    OutlinedTextFieldDefaults.contentPadding(top = 12.dp, bottom = 12.dp),
                container =
                    @Composable {
                        // The positional arguments are enabled = true and isError = false,
                        // matching the values given to DecorationBox so the container and
                        // decoration agree.
                        OutlinedTextFieldDefaults.ContainerBox(
                            true,
                            false,
                            interactionSource,
                            searchTextFieldColors,
                        )
                    },
            )
        },
    )
}

/** The bar's leading button: to the map from the list, to the list from the map, back from search. */
@Composable
private fun searchBarIcon(screen: SRPScreenState) {
    // All three icons share the navigation bar foreground tint. Each content description names the
    // action a tap performs, not the screen currently shown.
    val tint = componentColor.navigationBarForeground
    when (screen) {
        SRPScreenState.List -> Icon(painterResource(R.drawable.ic_map), stringResource(R.string.map), tint = tint)
        SRPScreenState.Map -> Icon(Icons.AutoMirrored.Filled.List, stringResource(R.string.list), tint = tint)
        SRPScreenState.LocationSearch -> Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back), tint = tint)
    }
}

/**
 * The search icon's content description is the typed query, or null when the query is empty. For
 * example, typing "Berlin" makes the description "Berlin", while an empty field gives the icon no
 * description.
 */
@Composable
private fun LocationSearchBarTrailingIcon(textState: TextFieldValue) {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = textState.text.ifEmpty { null },
        tint = MaterialTheme.colorScheme.secondary,
    )
}
