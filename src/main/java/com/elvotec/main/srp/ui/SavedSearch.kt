/*
 * Composables for the saved-search flow on the search results screen: a header button that either
 * saves the current search or opens the existing saved search for editing, an error handler that
 * turns a saved-search error into a snackbar, and the confirmation sheet where the user names the
 * search and picks notification channels. State comes in as StateFlows collected with lifecycle
 * awareness, and user input goes out only through the callbacks on the actions objects, so every
 * field and toggle here is controlled: it shows what the caller passes back and never keeps its
 * own copy. The sheet also hosts its own snackbar for the notification-permission rationale,
 * separate from the host the error handler is given.
 */
package com.elvotec.main.srp.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentOutlinedTextField
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextSmall
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentToggle
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.openAppSettings
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SavedSearchError
import com.elvotec.domain.model.SavedSearchMode
import com.elvotec.main.srp.presentation.SearchSavedForm
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Chooses the header button from the collected mode: Create shows the save button wired to
 * saveSearch, and Edit shows the saved search's name with an edit icon and hands that saved search
 * to editSavedSearch when tapped.
 */
@Composable
fun SavedSearchButton(
    savedSearchMode: StateFlow<SavedSearchMode>,
    savedSearchActions: SavedSearchActions,
) {
    val mode by savedSearchMode.collectAsStateWithLifecycle()
    // Binding the mode to a local val is what allows the smart cast, so actualMode.savedSearch can
    // be read in the Edit branch; the delegated property `mode` cannot be smart cast.
    when (val actualMode = mode) {
        is SavedSearchMode.Create -> {
            SavedSearchCreateButton(
                onClicked = savedSearchActions.saveSearch,
            )
        }
        is SavedSearchMode.Edit -> {
            SavedSearchEditButton(
                savedSearch = actualMode.savedSearch,
                onEdit = savedSearchActions.editSavedSearch,
            )
        }
    }
}

@Composable
private fun SavedSearchCreateButton(
    onClicked: suspend () -> Unit,
) {
    // The click handler is a suspend function, so it is given to the async button rather than a
    // plain one.
    RentPrimaryAsyncButton(
        onClick = onClicked,
        modifier = Modifier
            .widthIn(max = 128.dp)
            .height(40.dp)
            .semantics(mergeDescendants = false) {
                // Test tag used to find this button in UI tests; mergeDescendants = false keeps
                // the children's semantics separate.
                testTag = "Save Search"
            },
        content = {
            val label = stringResource(id = R.string.search_save)

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // With the width capped at 128dp and the height at 40dp, a long translated label
                // wraps to at most four lines and then ends in an ellipsis.
                RentPrimaryButtonTextSmall(content = { Text(label, maxLines = 4, overflow = TextOverflow.Ellipsis) })
            }
        },
    )
}

@Composable
private fun SavedSearchEditButton(
    savedSearch: SavedSearch,
    onEdit: (savedSearch: SavedSearch) -> Unit,
) {
    // The lambda captures the savedSearch of this composition, so a tap reports the saved search
    // that is currently on screen.
    RentSecondaryButton(
        onClick = { onEdit(savedSearch) },
        modifier = Modifier
            .height(40.dp)
            .widthIn(max = 128.dp)
            .semantics {
                testTag = "srp_saved_search_btn"
            },
        backgroundColorTransparent = true,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The name takes all the width left after the icon, so a long name shrinks inside the
            // 128dp cap and the edit icon stays visible on the right.
            RentPrimaryButtonTextBig(
                text = savedSearch.name,
                modifier = Modifier.weight(1F)
            )
            RentPrimaryButtonIcon(
                iconRes = R.drawable.ic_saved_search_edit,
                position = RentPrimaryButtonPosition.RIGHT
            )
        }
    }
}

@Composable
fun SaveSearchErrorHandler(
    error: StateFlow<SavedSearchError?>,
    resetShowError: () -> Unit,
    isUpdating: Boolean,
    snackbarHostState: SnackbarHostState,
) {
    // The message is picked here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect below.
    val errorValue by error.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // SAVE_SEARCH_ERROR_UPDATING_SEARCH depends on the flag: with isUpdating true it shows the
    // preferences-update message, and with false the generic saving message. The else branch also
    // covers null, but that message is never shown because the effect skips null.
    val errorMessage = when (errorValue) {
        SavedSearchError.SAVE_SEARCH_ERROR_SAVING_SEARCH -> stringResource(
            id = R.string.saved_search_saving_error,
        )
        SavedSearchError.SAVED_SEARCH_DUPLICATED -> stringResource(
            id = R.string.saved_search_saving_duplicated_error,
        )
        SavedSearchError.SAVE_SEARCH_NOT_SIGNED_IN -> stringResource(
            id = R.string.saved_search_not_signed_in_error,
        )
        SavedSearchError.SAVE_SEARCH_HIGHER_THAN_100_MILES -> stringResource(
            id = R.string.saved_search_zoom_in_message,
        )
        SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH -> if (isUpdating) stringResource(
            id = R.string.saved_search_updating_preferences_error
        ) else stringResource(
            id = R.string.saved_search_saving_error,
        )
        else -> stringResource(id = R.string.something_went_wrong_try_again_error_message)
    }
    // The effect is keyed on the error, so it runs once for each new value; StateFlow does not
    // emit a value equal to the current one, so the same error raised again only shows again after
    // the owner has changed the value in between.
    LaunchedEffect(errorValue) {
        errorValue?.let {
            showRentSnackBar(
                visible = true,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
                message = errorMessage,
            )
            // Runs after the snackbar call returns and tells the owner the error has been handled.
            resetShowError()
        }
    }
}

@Composable
fun SearchSaved(
    context: Context,
    form: SearchSavedForm?,
    searchSavedPreferencesActions: SavedSearchPreferencesActions,
    showNotificationsPermissionRationaleState: StateFlow<Boolean>,
    onReset: () -> Unit = {},
) {
    // imePadding keeps the sheet above the soft keyboard while the name is edited. The Box lets
    // the permission snackbar host be drawn over the form and aligned to the bottom.
    Box(
        modifier = Modifier.fsUnmask().imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Scrolling keeps the Done button reachable when the keyboard or a small screen leaves too
        // little height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SearchSavedHeader()
            SearchSavedMessage()
            // A null form gives an empty name, which shows the required error; both toggles off;
            // the email toggle disabled; and a disabled Done button.
            SearchSavedName(
                name = form?.name ?: "",
                onNameChanged = searchSavedPreferencesActions.onNameChanged,
            )
            SearchSavedNotifications(
                emailEnabled = form?.emailEnabled ?: false,
                pushChecked = form?.notificationsPush ?: false,
                emailChecked = form?.notificationsEmail ?: false,
                onPushNotificationChanged = searchSavedPreferencesActions.onPushNotificationChanged,
                onEmailNotificationChanged = searchSavedPreferencesActions.onEmailNotificationChanged,
            )
            // onDone is a suspend callback, so the async button runs it; whether it can be pressed
            // comes only from the form's isUpdateEnabled.
            RentPrimaryAsyncButton(
                onClick = searchSavedPreferencesActions.onDone,
                enabled = form?.isUpdateEnabled ?: false,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "Done"
                    },
                content = {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        RentPrimaryButtonTextBig(
                            text = stringResource(id = R.string.done),
                        )
                    }
                }
            )
        }
        // Placed after the Column so it draws on top, and called in the Box's scope because it
        // aligns itself with BoxScope.align.
        SavedSearchNotificationPermissionHandler(
            showNotificationsPermissionRationaleState = showNotificationsPermissionRationaleState,
            context = context,
            onReset = onReset,
        )
    }
}

// Snackbar should be displayed at the bottom of the screen
@Composable
fun BoxScope.SavedSearchNotificationPermissionHandler(
    showNotificationsPermissionRationaleState: StateFlow<Boolean>,
    context: Context,
    onReset: () -> Unit = {},
) {
    // Shows the permission rationale as a snackbar whose Settings action opens the app's system
    // settings. This host is remembered, so it survives recompositions and is separate from any
    // host passed to the error handler.
    val showNotificationsPermissionRationale by showNotificationsPermissionRationaleState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(showNotificationsPermissionRationale) {
        // When the flag goes false, any snackbar still showing is dismissed and nothing else runs.
        // A flip to false while showSnackbar is suspended also cancels the previous run of the
        // effect, so onReset is not called on that path.
        if (!showNotificationsPermissionRationale) {
            snackbarHostState.currentSnackbarData?.dismiss()
            return@LaunchedEffect
        }
        // Guards against queuing a second rationale snackbar behind one that is already on screen.
        if (snackbarHostState.currentSnackbarData != null) return@LaunchedEffect

        // showSnackbar suspends until the user taps the action or the snackbar is dismissed, so
        // onReset below runs only after the user has answered.
        val snackbarResult = snackbarHostState.showSnackbar(
            message = context.getString(R.string.notifications_permission_request_rationale_title),
            actionLabel = context.getString(R.string.settings).uppercase(Locale.ROOT),
        )
        when (snackbarResult) {
            SnackbarResult.ActionPerformed -> {
                context.openAppSettings()
            }
            SnackbarResult.Dismissed -> Unit
        }
        // Called for both results so the owner can clear the rationale flag once the snackbar is
        // gone.
        onReset()
    }
    // wrapContentHeight(Bottom) plus align(BottomCenter) pins the snackbar to the bottom of the
    // enclosing Box, and navigationBarsPadding lifts it above the system navigation bar.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .padding(horizontal = 8.dp)
            .align(Alignment.BottomCenter)
            .navigationBarsPadding(),
        snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) },
    )
}

@Composable
private fun SearchSavedHeader() {
    // Success header: a check icon with its own test tag and content description, then the saved
    // title, 8dp apart.
    Row(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Image(
            modifier = Modifier
                .size(20.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "circleChecked"
                },
            painter = painterResource(id = R.drawable.ic_round_check),
            contentDescription = stringResource(id = R.string.success_check_icon),
        )
        Text(
            text = stringResource(id = R.string.search_saved),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentH7,
        )
    }
}

@Composable
private fun SearchSavedMessage() {
    // Centered explanatory text with a fixed 20sp line height and 32dp of space before the name
    // section.
    Text(
        text = stringResource(id = R.string.search_saved_message),
        modifier = Modifier.padding(bottom = 32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 20.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.rentBody3,
    )
}

@Composable
fun SearchSavedName(name: String, onNameChanged: (String) -> Unit) {
    // The heading above the field serves as its label, which is why the field's own label is
    // empty.
    Text(
        text = stringResource(id = R.string.your_saved_search),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 20.sp,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.rentSubheader3,
    )
    RentOutlinedTextField(
        onValueChanged = onNameChanged,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                testTag = "saved_search_name_field"
            },
        validate = true,
        options = RentTextFieldOptions(
            label = "",
            errorMessage = if (name.isBlank()) stringResource(id = R.string.required) else null,
            allowSpaces = true,
            maxLength = 100,
        ),
        value = name,
        maxLines = 1,
    )
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun SearchSavedNotifications(
    emailEnabled: Boolean,
    pushChecked: Boolean,
    emailChecked: Boolean,
    onPushNotificationChanged: (Boolean) -> Unit,
    onEmailNotificationChanged: (Boolean) -> Unit,
) {
    // The push toggle is always enabled, while the email toggle is enabled only when emailEnabled
    // is true, so email can be shown as unavailable while its checked value is kept.
    Text(
        text = stringResource(id = R.string.notifications),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        lineHeight = 20.sp,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.rentSubheader3,
    )
    // Both toggles are controlled: the checked state shown is the one passed in, so a tap changes
    // the UI only after the callback leads the caller to pass the new value.
    SearchSavedNotification(
        modifier = Modifier
                .padding(bottom = 24.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "saved_search_push_notifications_toggle"
                },
        label = stringResource(id = R.string.push_notifications),
        checked = pushChecked,
        onCheckedChange = onPushNotificationChanged,
    )

    SearchSavedNotification(
        modifier = Modifier
                .padding(bottom = 40.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "saved_search_email_notifications_toggle"
                },
        label = stringResource(id = R.string.email_notifications),
        enabled = emailEnabled,
        checked = emailChecked,
        onCheckedChange = onEmailNotificationChanged,
    )
}

@Composable
fun SearchSavedNotification(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The caller's modifier is applied first and fillMaxWidth is added after it, so padding and
    // test tags from the caller surround the full-width row.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the width left after the toggle, so long text wraps while the toggle
        // stays at the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.rentBody2,
        )
        RentToggle(
            checked = checked,
            enabled = enabled,
            onCheckedChanged = onCheckedChange,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SavedSearchSaveConfirmationPreview() {
    // Preview with an enabled Done button, email allowed and both notifications off; a false
    // rationale flow keeps the permission snackbar hidden.
    AppTheme {
        SearchSaved(
            context = LocalContext.current,
            form = SearchSavedForm(
                searchSaved = SavedSearch(id = 1, name = "My saved search", location = Location()),
                emailEnabled = true,
                notificationsPush = false,
                notificationsEmail = false,
                name = "My saved search",
                isUpdateEnabled = true,
            ),
            searchSavedPreferencesActions = object : SavedSearchPreferencesActions {
                // No-op actions, since a preview has nothing to handle the callbacks.
                override val onBack = {}
                override val onNameChanged: (String) -> Unit = {}
                override val onPushNotificationChanged: (Boolean) -> Unit = {}
                override val onEmailNotificationChanged: (Boolean) -> Unit = {}
                override val onDone: suspend () -> Unit = {}
            },
            showNotificationsPermissionRationaleState = MutableStateFlow(false),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SavedSearchNotificationTogglePreview() {
    AppTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The enabled parameter is left at its default here, so both preview toggles are
            // enabled.
            SearchSavedNotification(
                label = stringResource(id = R.string.push_notifications),
                checked = false,
                onCheckedChange = {},
            )
            SearchSavedNotification(
                modifier = Modifier.padding(top = 24.dp),
                label = stringResource(id = R.string.email_notifications),
                checked = false,
                onCheckedChange = {},
            )
        }
    }
}
