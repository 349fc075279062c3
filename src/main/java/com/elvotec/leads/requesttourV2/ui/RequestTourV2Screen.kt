/*
 * Builds the Compose screen for requesting a tour of a listing. It has a day picker, a time-slot
 * picker, a contact form and a legal disclaimer inside a scaffold with a bottom submit button. The
 * entry composable collects the caller's StateFlows with lifecycle awareness and passes plain
 * values and callbacks down to private section composables, which keep no form values of their
 * own. User input goes out only through RequestTourV2Actions. Contact fields read their text and
 * errors back from the shared contact-info StateFlow through mapped flows, so whatever sits behind
 * the actions owns the values and their validation. The request's progress is rendered as a slot
 * at the end of the scrolling column, where it drives the loading dialog, success navigation and
 * error snackbar.
 */
package com.elvotec.leads.requesttourV2.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.Keyboard
import com.elvotec.base.foundation.composable.features.keyboardAsState
import com.elvotec.base.foundation.composable.widgets.ButtonPanelWithAsyncButton
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.RentOutlinedTextField
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import com.elvotec.base.foundation.composable.widgets.noRippleSelectable
import com.elvotec.base.foundation.composable.widgets.noRippleTheme
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.format
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.composable.Disclaimer
import com.elvotec.leads.base.composable.MoveInDateTextField
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.presentation.RequestATourTimeSlot
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2Actions
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ContactInfoForm
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2State
import com.elvotec.main.legal.LegalUrls
import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Screen entry point that wires the caller's flows and callbacks into ToursScaffold. Date, slot
 * and validity flows become Compose State here, so the children receive plain values and recompose
 * when the flows emit. The day and slot lists are SnapshotStateLists, which Compose observes
 * directly without collecting.
 */
@Composable
fun RequestTourV2Screen(
    listingName: String,
    userCard: UserCard,
    contactInfoForm: StateFlow<RequestTourV2ContactInfoForm>,
    availableDays: SnapshotStateList<LocalDate>,
    selectedDay: StateFlow<LocalDate?>,
    availableTimeSlots: SnapshotStateList<RequestATourTimeSlot>,
    selectedTimeSlot: StateFlow<RequestATourTimeSlot?>,
    validForm: StateFlow<Boolean>,
    requestTourState: StateFlow<RequestTourV2State>,
    urls: LegalUrls?,
    navBarNavigation: LeadsNavBarActions,
    requestTourV2Actions: RequestTourV2Actions,
    phoneRequired: Boolean,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the flow's latest value. This matters for the request state, so an emission
    // that arrives in the background is still seen on return.
    val tourState = requestTourState.collectAsStateWithLifecycle()
    // Keyboard state takes part in enabling the bottom button, so the button can also act as a way
    // to close the keyboard.
    val keyboard by keyboardAsState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Validity decides both whether the button is enabled and what a tap does. With the keyboard
    // closed and the form invalid the button is disabled. With the form valid a tap goes forward
    // whatever the keyboard state is.
    val isFormValid = validForm.collectAsStateWithLifecycle()
    // One SnackbarHostState is shared by the scaffold, which shows it, and the request-state slot,
    // which posts errors to it. Both must use this same remembered instance or the error would not
    // appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val selectedDayState = selectedDay.collectAsStateWithLifecycle()
    val selectedTimeSlotState = selectedTimeSlot.collectAsStateWithLifecycle()

    // The same label text is used for the title and the bottom button, read from the actions
    // object with the current context.
    ToursScaffold(
        state = snackbarHostState,
        title = requestTourV2Actions.requestTourLabel(context),
        subtitle = listingName,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            BottomPanel(
                label = requestTourV2Actions.requestTourLabel(context),
                enabled = keyboard == Keyboard.Opened || isFormValid.value,
                onClick = {
                    if (isFormValid.value) {
                        // The valid case is checked first, so a valid form submits even while the
                        // keyboard is still open.
                        navBarNavigation.onNext()
                    } else if (keyboard == Keyboard.Opened) {
                        // While the keyboard is open the bottom button stays enabled even if the
                        // form is invalid, and a tap then clears focus to close the keyboard.
                        focusManager.clearFocus()
                    }
                }
            )
        },
        content = {
            RequestTourV2(
                values = it,
                availableDays = availableDays,
                selectedDay = selectedDayState.value,
                availableTimeSlots = availableTimeSlots,
                selectedTimeSlot = selectedTimeSlotState.value,
                userCard = userCard,
                contactInfoForm = contactInfoForm,
                phoneRequired = phoneRequired,
                urls = urls,
                actions = requestTourV2Actions
            ) {
                // This resolves to the composable function below, not the state type of the same
                // name, because of its named arguments. The request state value is read here
                // inside the slot lambda.
                RequestTourV2State(
                    requestTourState = tourState.value,
                    onSuccess = navBarNavigation.onSuccess,
                    snackbarHostState = snackbarHostState,
                    resetState = requestTourV2Actions.onFailure
                )
            }
        }
    )
}

/**
 * Turns the current request state into side effects. RequestingTour shows the loading dialog.
 * Success and Error each start an effect keyed on the state instance. The effect reruns only when
 * a different (non-equal) state value arrives, not on every recomposition.
 */
@Composable
fun RequestTourV2State(
    requestTourState: RequestTourV2State,
    onSuccess: (LeadForm, List<Listing>) -> Unit,
    snackbarHostState: SnackbarHostState,
    resetState: () -> Unit,
) {
    // The dialog is driven by a Boolean on every recomposition, so it is hidden as soon as the
    // state leaves RequestingTour.
    RentLoadingDialog(requestTourState is RequestTourV2State.RequestingTour)
    // This scope belongs to the composition and is cancelled when this composable leaves it. It is
    // handed to the snackbar helper below.
    val scope = rememberCoroutineScope()
    // Success is handled in an effect keyed on the state, so onSuccess runs once per Success value.
    if (requestTourState is RequestTourV2State.Success) {
        LaunchedEffect(requestTourState) {
            onSuccess(requestTourState.leadForm, requestTourState.similarListings)
        }
    } else if (requestTourState is RequestTourV2State.Error) {
        // The message is resolved outside LaunchedEffect because stringResource is a composable
        // call and cannot run inside the effect's coroutine.
        val defaultErrorMsg = stringResource(R.string.request_tour_default_error)
        LaunchedEffect(requestTourState) {
            // The generic localized message is shown rather than the error's reason. The reason
            // only goes to the log on the next line.
            showRentSnackBar(visible = true, snackbarHostState, scope, defaultErrorMsg)
            Timber.e(requestTourState.error.reason)
            // Calls the caller's onFailure after showing and logging, so the screen can move out
            // of the Error state. A later error can then produce a new state value and show a new
            // snackbar.
            resetState()
        }
    }
}

/**
 * Wraps the async button panel with a fixed test tag. onClick is typed suspend, so the panel can
 * run it as a coroutine.
 */
@Composable
private fun BottomPanel(
    label: String,
    enabled: Boolean,
    onClick: suspend () -> Unit,
) {
    ButtonPanelWithAsyncButton(
        modifier = Modifier.semantics { testTag = "request_tour_button" },
        onClick = onClick,
        enabled = enabled
    ) {
        RentPrimaryButtonTextBig(label)
    }
}

/**
 * Lays out the scrolling form body. Only the scaffold's top and bottom padding are applied. Each
 * section adds its own horizontal padding, and the date row uses content padding instead, so its
 * cards can scroll to the screen edges.
 */
@Composable
private fun RequestTourV2(
    values: PaddingValues,
    availableDays: SnapshotStateList<LocalDate>,
    selectedDay: LocalDate?,
    availableTimeSlots: SnapshotStateList<RequestATourTimeSlot>,
    selectedTimeSlot: RequestATourTimeSlot?,
    userCard: UserCard,
    contactInfoForm: StateFlow<RequestTourV2ContactInfoForm>,
    phoneRequired: Boolean,
    urls: LegalUrls?,
    actions: RequestTourV2Actions,
    requestTourState: @Composable () -> Unit,
) {
    // verticalScroll lets the whole form, including the message field and disclaimer, scroll when
    // the keyboard or a small screen leaves too little height. Sections are 32dp apart.
    Column(
        modifier = Modifier
            .padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding()
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        DateSelector(
            availableDays = availableDays,
            date = selectedDay,
            onSelectDate = actions.onSelectDate
        )
        TourTime(
            availableTimeSlots = availableTimeSlots,
            selectedTimeSlot = selectedTimeSlot,
            onSelectTourTime = actions.onSelectTourTime
        )
        ContactInfoForm(
            userCard = userCard,
            contactInfoForm = contactInfoForm,
            phoneRequired = phoneRequired,
            actions = actions,
        )
        // urls may be null, in which case both links are passed as null to Disclaimer.
        Disclaimer(
            termsUrl = urls?.termsOfUse,
            privacyUrl = urls?.privacyPolicy,
            onError = actions.onError,
        )

        // The request-state slot is composed last so its dialog and effects live inside the form's
        // composition.
        requestTourState()
    }
}

/**
 * Horizontal list of selectable day cards under a centered heading. A card counts as selected when
 * its date equals the date passed in, so no card is highlighted while that date is null.
 */
@Composable
private fun DateSelector(
    availableDays: SnapshotStateList<LocalDate>,
    date: LocalDate?,
    onSelectDate: (LocalDate) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.select_a_day),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentH7,
            lineHeight = 28.sp,
            textAlign = TextAlign.Center,
        )
        // contentPadding adds 16dp inside the scrolling area rather than around it, so the first
        // and last cards line up with the other sections while cards still scroll under the edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are given without keys, so each card's place in the list identifies it.
            items(
                items = availableDays,
            ) { availableDate ->
                DateCard(
                    date = availableDate,
                    selected = availableDate == date,
                    onSelect = onSelectDate
                )

            }
        }
    }
}

/**
 * A 92 by 72dp card showing the weekday and month/day of one date. It acts as a checkbox-role
 * selectable with ripples turned off through the provided ripple configuration.
 */
@Composable
private fun DateCard(
    date: LocalDate,
    selected: Boolean,
    onSelect: (LocalDate) -> Unit,
) {
    // noRippleTheme replaces the ripple configuration only for this card's subtree.
    CompositionLocalProvider(LocalRippleConfiguration provides noRippleTheme) {
        Box(
            modifier = Modifier
                .width(92.dp)
                .height(72.dp)
                .noRippleSelectable(
                    role = Role.Checkbox,
                    isSelected = selected,
                    onClick = {
                        if (!selected) {
                            // Tapping the card that is already selected does nothing, so the
                            // callback only fires for a change of day.
                            onSelect(date)
                        }
                    }
                )
                .background(
                    if (selected) {
                        componentColor.navigationBarAlternateButton
                    } else {
                        MaterialTheme.colorScheme.surface
                    },
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    if (selected) {
                        // The selected card keeps a zero-width transparent border, so the border
                        // modifier stays in place in both states and only its stroke changes.
                        BorderStroke(width = 0.dp, color = Color.Transparent)
                    } else {
                        BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline)
                    },
                    shape = RoundedCornerShape(4.dp)
                )
                .semantics {
                    testTag = "request_tour_day_slot_btn"
                },
            contentAlignment = Alignment.Center
        ) {
            // Text colors swap with the background. Selected cards draw surface-colored text on
            // the filled background; unselected ones use onSurfaceVariant on the surface color.
            val textColor = if (selected) {
                MaterialTheme.colorScheme.surface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Passes the short weekday pattern to the project's format extension.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = date.format("E"),
                    color = textColor,
                    style = MaterialTheme.typography.rentBody3,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                )
                // The M/d pattern gives month and day as numbers without zero padding.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = date.format("M/d"),
                    color = textColor,
                    style = MaterialTheme.typography.rentH7,
                    lineHeight = 28.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Time-slot section. Because availableTimeSlots is a SnapshotStateList, reading isNotEmpty here
 * makes the section appear or disappear, heading included, as the list is filled or cleared.
 */
@Composable
private fun TourTime(
    availableTimeSlots: SnapshotStateList<RequestATourTimeSlot>,
    selectedTimeSlot: RequestATourTimeSlot?,
    onSelectTourTime: (RequestATourTimeSlot) -> Unit,
) {
    if (availableTimeSlots.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.select_a_time),
                style = MaterialTheme.typography.rentH7,
                lineHeight = 28.sp,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
            TourTimeSelector(
                availableTimeSlots = availableTimeSlots,
                selectedTimeSlot = selectedTimeSlot,
                onSelectTourTime = onSelectTourTime
            )
        }
    }
}

/**
 * Lays every slot out in one Row. Each button gets weight(1f), so slots share the width equally.
 * For example, three slots in the padded column each get a third of the width left after two 8dp
 * gaps, that is, the width minus 16dp. Slots do not wrap onto a second row.
 */
@Composable
private fun TourTimeSelector(
    availableTimeSlots: List<RequestATourTimeSlot>,
    selectedTimeSlot: RequestATourTimeSlot?,
    onSelectTourTime: (RequestATourTimeSlot) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        availableTimeSlots.forEach { timeSlot ->
            RentSelectableButton(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        testTag = "request_tour_available_time_slot_btn"
                    },
                text = stringResource(id = timeSlot.displayTextRes),
                isSelected = selectedTimeSlot == timeSlot,
                onClick = {
                    if (selectedTimeSlot != timeSlot) {
                        // As with day cards, re-tapping the selected slot does not call the
                        // callback.
                        onSelectTourTime(timeSlot)
                    }
                }
            )
        }
    }
}

/**
 * Contact section built from the shared contact-info flow. Each field gets a remembered map of
 * that flow for its value and its error, so the field shows what the actions' owner accepted. The
 * userCard values are only the starting text.
 */
@Composable
internal fun ContactInfoForm(
    userCard: UserCard,
    contactInfoForm: StateFlow<RequestTourV2ContactInfoForm>,
    phoneRequired: Boolean,
    actions: RequestTourV2Actions,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.update_your_contact_information),
            style = MaterialTheme.typography.rentH7,
            lineHeight = 28.sp,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        // First and last name share one row with equal widths.
        ContactInfoFirstLastName(
            userCard = userCard,
            contactInfoForm = contactInfoForm,
            actions = actions,
        )
        // remember keeps the same mapped flow across recompositions, so the field's collection is
        // not restarted each time this section recomposes.
        FlowFormTextField(
            modifier = Modifier.semantics { testTag = "Email" },
            label = stringResource(R.string.email_mandatory),
            initialValue = userCard.email,
            onValueChanged = actions.onEmailChanged,
            valueFlow = remember { contactInfoForm.map { it.email } },
            errorFlow = remember { contactInfoForm.map { it.emailError } },
            keyboardType = KeyboardType.Email,
        )
        // The label switches between the required and optional phone strings. The error itself
        // still comes from phoneError in the flow.
        FlowPhoneTextField(
            modifier = Modifier.semantics { testTag = "Phone" },
            label = stringResource(if (phoneRequired) R.string.phone else R.string.phone_optional),
            initialValue = userCard.phone,
            onPhoneChanged = actions.onPhoneChanged,
            phoneFlow = remember { contactInfoForm.map { it.phone } },
            phoneErrorFlow = remember { contactInfoForm.map { it.phoneError } },
        )
        // The move-in date starts from the user card, or with no date when the card has none.
        MoveInDateTextField(
            date = userCard.moveInDateOrNull(),
            onMoveInDateChanged = actions.onMoveInDateChanged,
            moveInDateFlow = remember { contactInfoForm.map { it.moveInDate } },
        )

        // The message field starts blank rather than from the user card, is multi-line and caps
        // input at 500 characters.
        FlowFormTextField(
            modifier = Modifier.padding(top = 8.dp),
            label = stringResource(R.string.message_optional),
            initialValue = "",
            onValueChanged = actions.onMessageChanged,
            valueFlow = remember { contactInfoForm.map { it.message } },
            errorFlow = remember { contactInfoForm.map { it.messageError } },
            maxLength = 500,
            singleLine = false,
        )
    }
}

/**
 * Name row. Errors in the flow are nullable string resource ids: null means no error, and a
 * non-null id both marks the field invalid and supplies its message text.
 */
@Composable
private fun ContactInfoFirstLastName(
    userCard: UserCard,
    contactInfoForm: StateFlow<RequestTourV2ContactInfoForm>,
    actions: RequestTourV2Actions,
) {
    // Both name fields receive this focus manager so the keyboard's Next action can move focus
    // onward.
    val focusManager = LocalFocusManager.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        val firstNameFlow = remember { contactInfoForm.map { model -> model.firstName } }
        val firstNameErrorFlow = remember { contactInfoForm.map { model -> model.firstNameError } }
        // Mapped flows are not StateFlows, so an initial value is required. Null means no error is
        // shown until the flow's first emission.
        val firstNameError = firstNameErrorFlow.collectAsStateWithLifecycle(initialValue = null).value
        val lastNameFlow = remember { contactInfoForm.map { model -> model.lastName } }
        val lastNameErrorFlow = remember { contactInfoForm.map { model -> model.lastNameError } }
        val lastNameError = lastNameErrorFlow.collectAsStateWithLifecycle(initialValue = null).value

        ContactInfoSmallTextField(
            modifier = Modifier.semantics { testTag = "First Name" },
            onValueChange = { actions.onFirstNameChanged(it) },
            error = firstNameError != null,
            label = stringResource(R.string.first_name_mandatory),
            focusManager = focusManager,
            errorMessage = firstNameError?.let { stringResource(id = it) } ?: "",
            inputData = firstNameFlow.collectAsStateWithLifecycle(initialValue = userCard.firstName ?: "").value,
            maxLength = 50,
        )

        // Mirrors the first-name field for the last name, with the same 50-character cap.
        ContactInfoSmallTextField(
            modifier = Modifier.semantics { testTag = "Last Name" },
            onValueChange = { actions.onLastNameChanged(it) },
            error = lastNameError != null,
            label = stringResource(R.string.last_name_mandatory),
            focusManager = focusManager,
            errorMessage = lastNameError?.let { stringResource(id = it) } ?: "",
            inputData = lastNameFlow.collectAsStateWithLifecycle(initialValue = userCard.lastName ?: "").value,
            maxLength = 50,
        )
    }
}

/**
 * Declared on RowScope so it can take weight(1f). Two of these in the 20dp-spaced row each take
 * half of the remaining width. The caller's modifier goes to the inner text field, so its test tag
 * lands on the field itself rather than on the weighted Box.
 */
@Composable
private fun RowScope.ContactInfoSmallTextField(
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    error: Boolean,
    label: String,
    focusManager: FocusManager,
    errorMessage: String,
    inputData: String,
    maxLength: Int = Int.MAX_VALUE,
) {
    // weight must be applied to the Box, the direct child of the Row. The inner field then fills
    // the Box's width.
    Box(
        modifier = Modifier.Companion.weight(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // validate receives the error flag, and ImeAction.Next moves focus down. From the first
        // name this advances to the next focusable field below or beside it as chosen by the focus
        // system. maxLength defaults to Int.MAX_VALUE when the caller gives none.
        RentOutlinedTextField(
            modifier = modifier.fillMaxWidth(),
            onValueChanged = onValueChange,
            options = RentTextFieldOptions(
                label = label,
                errorMessage = errorMessage,
                maxLength = maxLength,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            value = inputData,
            singleLine = true,
            validate = error
        )
    }
}
