/*
 * Renders the inline contact-property lead form and wires it to flows and callbacks supplied from
 * outside. The top-level section collects the request state, form validity and legal links, then
 * shows the form for a success or any non-error state, and reports the failure and shows a
 * snackbar for an error. Each field reads its value and error from one shared form StateFlow
 * through a remembered mapped flow and sends edits back through InlineContactPropertyActions
 * callbacks. The passed initial form only seeds what the fields show before the flow emits. The
 * form's isCollapsed flag switches between editable fields and a read-only summary card. The
 * top-or-bottom placement flag picks the tracking values passed with call and send taps.
 */
package com.elvotec.pdp.ui.features

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.base.foundation.composable.widgets.RentDateFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentFormDateField
import com.elvotec.base.foundation.composable.widgets.RentOutlinedTextField
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.isAfterToday
import com.elvotec.base.foundation.extensions.isCurrentOrFutureYear
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader2Link
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Phone
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.leads.base.composable.Disclaimer
import com.elvotec.main.legal.LegalUrls
import com.elvotec.pdp.presentation.InlineContactPropertyActions
import com.elvotec.pdp.presentation.InlineContactPropertyForm
import com.elvotec.pdp.presentation.InlineContactPropertyState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Inline "Contact Property" section.
 *
 * Shows the contact form and reacts to [contactPropertyState]: on success the lead is reported
 * through [InlineContactPropertyActions.onSuccess], on error the failure is reported and a
 * snackbar is shown instead of the form.
 *
 * @param isTop Whether this is the top placement. Selects the tracking breadcrumb and click type.
 * @param shouldShowPhone Whether the contact phone is shown in the header.
 * @param phone Contact phone shown above the form.
 * @param initialValue Initial form values.
 * @param validForm Gate for the submit button.
 * @param legalUrlsState Terms of use and privacy policy links for the disclaimer.
 */
@Composable
fun InlineContactPropertySection(
    isTop: Boolean,
    shouldShowPhone: Boolean,
    phone: Phone,
    initialValue: InlineContactPropertyForm,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    contactPropertyState: StateFlow<InlineContactPropertyState>,
    validForm: StateFlow<Boolean>,
    contactPropertyActions: InlineContactPropertyActions,
    legalUrlsState: StateFlow<LegalUrls?>
) {
    // Collected in a lifecycle-aware way, so collection pauses while the lifecycle is below
    // STARTED; this value drives the branch chosen below.
    val state by contactPropertyState.collectAsStateWithLifecycle()
    val sendEnable by validForm.collectAsStateWithLifecycle()
    // Remembered so the same host instance survives recomposition; it is handed to
    // showRentSnackBar when the state is an error.
    val snackbarHostState = remember { SnackbarHostState() }
    val legalUrls by legalUrlsState.collectAsStateWithLifecycle()

    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh
    ) {
        // Success and every other non-error state render the same ContactProperty call with
        // identical arguments; only Error swaps the form out for the snackbar.
        when (state) {
            is InlineContactPropertyState.Success -> {
                // The explicit cast is needed because state is a delegated property, which Kotlin
                // cannot smart-cast after the is check.
                val successState = state as InlineContactPropertyState.Success
                // Keyed on the success object, so onSuccess runs when this value first enters
                // composition and again only when an unequal Success arrives, not on every
                // recomposition; the form stays on screen meanwhile.
                LaunchedEffect(successState) {
                    contactPropertyActions.onSuccess(successState.leadForm, successState.similarListings)
                }

                ContactProperty(
                    isTop,
                    shouldShowPhone,
                    phone,
                    initialValue,
                    contactPropertyForm,
                    sendEnable,
                    contactPropertyActions,
                    legalUrls
                )
            }
            is InlineContactPropertyState.Error -> {
                // Uses the same explicit cast as the success branch, for the same reason; the
                // throwable is reported from composition before the snackbar is requested.
                contactPropertyActions.onLeadFailure((state as InlineContactPropertyState.Error).throwable)

                // This scope belongs to the error branch's composition, so it is cancelled once
                // the state leaves Error and the branch is removed.
                val coroutineScope = rememberCoroutineScope()
                // Resolved here because stringResource is composable, while showRentSnackBar
                // receives a plain String.
                val errorMessage = stringResource(id = R.string.something_went_wrong_try_again_error_message)
                showRentSnackBar(
                    true,
                    snackbarHostState,
                    coroutineScope,
                    errorMessage
                )
            }
            else -> {
                ContactProperty(
                    isTop,
                    shouldShowPhone,
                    phone,
                    initialValue,
                    contactPropertyForm,
                    sendEnable,
                    contactPropertyActions,
                    legalUrls
                )
            }
        }
    }
}

/**
 * The actual form itself and any related structures. Composed of 3 zones:
 *
 *  - Header: Section title and phone number
 *  - Form: Message field followed by either [ExpandedForm] or [CollapsedForm]
 *  - Footer: Submit button of form, as well as a disclaimer.
 */
@Composable
private fun ContactProperty(
    isTopList: Boolean,
    shouldShowPhone: Boolean,
    phone: Phone,
    form: InlineContactPropertyForm,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    enableSend: Boolean,
    actions: InlineContactPropertyActions,
    legalUrls: LegalUrls?
) {
    // Placement picks both tracking values as a pair: isTopList = true gives
    // PDP_INLINE_CONTACT_FORM_TOP with LEAD_ACTIONS_TOP, and false gives the two BOTTOM values.
    // The same pair feeds both the header call tap and the footer send, so both report the same
    // placement.
    val breadcrumb =
        if (isTopList) {
            TrackingBreadcrumb.PDP_INLINE_CONTACT_FORM_TOP
        } else {
            TrackingBreadcrumb.PDP_INLINE_CONTACT_FORM_BOTTOM
        }
    val clickAction =
        if (isTopList) {
            TrackingClickType.LEAD_ACTIONS_TOP
        } else {
            TrackingClickType.LEAD_ACTIONS_BOTTOM
        }

    Column(
        modifier =
            Modifier
                .padding(vertical = 40.dp, horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header receives only the call callback and the footer only the send and
        // disclaimer-error callbacks, while the form section gets the whole actions object for its
        // many update callbacks.
        ContactPropertyHeader(
            shouldShowPhone,
            clickAction,
            breadcrumb,
            phone,
            actions.onCallClick
        )
        ContactPropertyForm(
            form,
            contactPropertyForm,
            actions
        )
        ContactPropertyFooter(
            enableSend,
            legalUrls,
            clickAction,
            breadcrumb,
            actions.sendContactMessage,
            actions.onDisclaimerError
        )
    }
}

@Composable
private fun ContactPropertyHeader(
    shouldShowPhone: Boolean,
    clickAction: TrackingClickType,
    breadcrumb: TrackingBreadcrumb,
    phone: Phone,
    onCall: (TrackingClickType, TrackingBreadcrumb) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeaderText(
            text = stringResource(id = R.string.contact_property),
            modifier = Modifier.fillMaxWidth(),
            align = TextAlign.Center
        )
        // The phone is only shown when requested and both its number and text are set
        phone.phoneText?.let {
            if (shouldShowPhone && !phone.phoneNumber.isNullOrBlank() && it.isNotBlank()) {
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .noRippleClickable {
                                // The tap forwards this placement's click type and breadcrumb to
                                // onCall; noRippleClickable makes the text tappable without a
                                // ripple.
                                onCall(clickAction, breadcrumb)
                            },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.rentSubheader2Link
                )
            }
        }
    }
}

@Composable
private fun ContactPropertyFooter(
    enableSend: Boolean,
    legalUrls: LegalUrls?,
    clickAction: TrackingClickType,
    breadcrumb: TrackingBreadcrumb,
    onContinue: suspend (TrackingClickType, TrackingBreadcrumb) -> Unit,
    onDisclaimerError: (Throwable) -> Unit,

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Enabled only while validForm is true. Because onContinue is a suspend function, this
        // onClick lambda must itself be suspending.
        RentPrimaryAsyncButton(
            onClick = {
                onContinue(clickAction, breadcrumb)
            },
            modifier =
            Modifier.widthIn(max = 400.dp)
                .navigationBarsPadding(),
            enabled = enableSend
        ) {
            Text(text = stringResource(id = R.string.send_message))
        }
        // Null-safe access means that, until legal URLs arrive, Disclaimer receives null for both
        // the terms-of-use and the privacy-policy link.
        Disclaimer(legalUrls?.termsOfUse, legalUrls?.privacyPolicy, onDisclaimerError, Modifier.fillMaxWidth())
    }
}

@Composable
private fun ContactPropertyForm(
    form: InlineContactPropertyForm,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    actions: InlineContactPropertyActions
) {
    // Collected here only to read isCollapsed; each field below collects its own slice of the same
    // flow.
    val userInfo by contactPropertyForm.collectAsStateWithLifecycle()

    Column(
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The message field is shown in both modes, above whichever of the two blocks is chosen
        // next.
        ContactFormMessage(form.message, contactPropertyForm, actions)
        // Only false selects the editable fields; every other value of isCollapsed shows the
        // read-only card.
        when (userInfo.isCollapsed) {
            false -> ExpandedForm(form, contactPropertyForm, actions)
            else -> CollapsedForm(contactPropertyForm, actions)
        }
    }
}

/** Editable name, email, phone and move-in date fields. */
@Composable
private fun ExpandedForm(
    form: InlineContactPropertyForm,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    actions: InlineContactPropertyActions
) {
    ContactFormFirstLastName(form, contactPropertyForm, actions)
    // Each remember with no key builds its mapped flow once, so recomposition does not restart
    // collection; the mapped flow stays bound to the first StateFlow instance passed in.
    FlowFormTextField(
        modifier = Modifier.semantics { testTag = "Email" },
        label = stringResource(id = R.string.email_mandatory),
        initialValue = form.email,
        onValueChanged = actions.onUpdateEmail,
        valueFlow = remember { contactPropertyForm.map { it.email } },
        errorFlow = remember { contactPropertyForm.map { it.emailError } },
        keyboardType = KeyboardType.Email,
    )
    // The phone field follows the same pattern: it is seeded from form.phone, then follows the
    // phone and phoneError slices of the shared flow.
    FlowPhoneTextField(
        label = stringResource(id = R.string.phone_mandatory),
        initialValue = form.phone,
        onPhoneChanged = actions.onUpdatePhone,
        phoneFlow = remember { contactPropertyForm.map { it.phone } },
        phoneErrorFlow = remember { contactPropertyForm.map { it.phoneError } },
    )
    // The date is seeded from form.moveInDate and then follows the remembered moveInDate slice of
    // the shared flow.
    MoveInDateTextField(
        form.moveInDate,
        actions.onUpdateMoveInDate,
        remember { contactPropertyForm.map { it.moveInDate } }
    )
}

/** Read-only summary of the user's info with an edit link. */
@Composable
private fun CollapsedForm(
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    actions: InlineContactPropertyActions
) {
    // The whole form is collected here because the card reads several of its fields at once.
    val userInfo by contactPropertyForm.collectAsStateWithLifecycle()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // First and last name are joined by a single space, so a blank first name leaves a
            // leading space in the text.
            Text(
                text = "${userInfo.firstName} ${userInfo.lastName}",
                modifier = Modifier.padding(bottom = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentSubheader3
            )
            Text(
                text = userInfo.email,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3
            )
            // Formats the number with "US" as the default country, from Locale.US.country; the raw
            // phone string is passed as both the number and the E.164 argument.
            Text(
                text = PhoneNumberUtils.formatNumber(userInfo.phone, userInfo.phone, Locale.US.country),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3
            )
            // Uses the same pattern as MoveInDateTextField's dateFormat. With no explicit locale,
            // the month abbreviation follows the default locale, followed by an unpadded day and a
            // four-digit year.
            val moveInDate = userInfo.moveInDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
            Text(
                text = stringResource(id = R.string.move_in_on_date, moveInDate),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3
            )
            // The edit link only calls onFormEdit; any switch back to the editable fields has to
            // arrive through isCollapsed in the shared flow.
            RentTextLink(
                text = stringResource(id = R.string.edit),
                modifier = Modifier.padding(top = 10.dp),
                onClick = actions.onFormEdit,
                lineHeight = 24.sp
            )
        }
    }
}

@Composable
private fun ContactFormMessage(
    message: String,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    actions: InlineContactPropertyActions
) {
    // Multi-line with exactly three visible lines and at most 500 characters; the value and error
    // come from the message slices of the shared flow, seeded by the message parameter.
    FlowFormTextField(
        label = stringResource(id = R.string.message),
        initialValue = message,
        onValueChanged = actions.onUpdateMessage,
        valueFlow = remember { contactPropertyForm.map { it.message } },
        errorFlow = remember { contactPropertyForm.map { it.messageError } },
        singleLine = false,
        minLines = 3,
        maxLines = 3,
        maxLength = 500
    )
}

@Composable
private fun ContactFormFirstLastName(
    form: InlineContactPropertyForm,
    contactPropertyForm: StateFlow<InlineContactPropertyForm>,
    actions: InlineContactPropertyActions
) {
    // Read once here and shared by both name fields, so their Next key action uses the same focus
    // manager.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        val firstNameFlow = remember { contactPropertyForm.map { it.firstName } }
        // The error flows are collected with null as the initial value, so no error shows until
        // the flow emits. The value is a string resource id, resolved with stringResource only
        // when it is non-null; otherwise the supporting text is an empty string.
        val firstNameErrorRes by remember { contactPropertyForm.map { it.firstNameError } }
            .collectAsStateWithLifecycle(null)
        val lastNameFlow = remember { contactPropertyForm.map { it.lastName } }
        val lastNameErrorRes by remember { contactPropertyForm.map { it.lastNameError } }
            .collectAsStateWithLifecycle(null)

        // The displayed value is collected with form.firstName as its initial value, so the field
        // shows the seed until the flow emits; the input cap is 50 characters.
        SmallTextField(
            modifier = Modifier.semantics { testTag = "First Name" },
            onValueChange = { value -> actions.onUpdateFirstName(value) },
            isError = firstNameErrorRes != null,
            label = stringResource(id = R.string.first_name_mandatory),
            focusManager = focusManager,
            supportingText = firstNameErrorRes?.let { stringResource(id = it) } ?: "",
            value = firstNameFlow.collectAsStateWithLifecycle(form.firstName).value,
            maxLength = 50
        )
        // Mirrors the first-name field, using the last-name value and error slices and the same
        // 50-character cap.
        SmallTextField(
            modifier = Modifier.semantics { testTag = "Last Name" },
            onValueChange = { value -> actions.onUpdateLastName(value) },
            isError = lastNameErrorRes != null,
            label = stringResource(id = R.string.last_name_mandatory),
            focusManager = focusManager,
            supportingText = lastNameErrorRes?.let { stringResource(id = it) } ?: "",
            value = lastNameFlow.collectAsStateWithLifecycle(form.lastName).value,
            maxLength = 50
        )
    }
}

/**
 * The RowScope receiver allows weight(1f), so the two name fields split the row equally after the
 * 20.dp gap between them.
 */
@Composable
private fun RowScope.SmallTextField(
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: String,
    focusManager: FocusManager,
    supportingText: String,
    value: String,
    maxLength: Int = Int.MAX_VALUE
) {
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier, which carries the test tag, is applied to the text field itself
        // rather than the weighted Box, so the tag lands on the input. isError is passed as
        // validate.
        RentOutlinedTextField(
            onValueChanged = onValueChange,
            modifier = modifier.fillMaxWidth(),
            validate = isError,
            options =
                RentTextFieldOptions(
                    label = label,
                    errorMessage = supportingText,
                    maxLength = maxLength,
                ),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            keyboardActions =
                KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
            value = value,
        )
    }
}

/**
 * Opts in because SelectableDates is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MoveInDateTextField(
    moveInDate: LocalDate,
    onUpdateMoveInDate: (LocalDate) -> Unit,
    moveInDateFlow: Flow<LocalDate>
) {
    // Starts from the moveInDate parameter, then follows each date emitted by the flow.
    val date: LocalDate = moveInDateFlow.collectAsStateWithLifecycle(moveInDate).value

    // The collected date becomes the picker's initialDate. A picked date goes out through
    // onUpdateMoveInDate and comes back through moveInDateFlow, which keeps this field in step
    // with the shared form.
    RentFormDateField(
        modifier = Modifier.padding(bottom = 10.dp),
        onValueChanged = onUpdateMoveInDate,
        options =
            RentDateFieldOptions(
                leadingLabel = R.string.move_in_on,
                initialDate = date,
                dateFormat = "MMM d, yyyy",
                selectableDates =
                    object : SelectableDates {
                        // Both checks delegate to isAfterToday and isCurrentOrFutureYear, so the
                        // picker offers only the days and years those functions accept.
                        override fun isSelectableDate(utcTimeMillis: Long) = isAfterToday(utcTimeMillis)

                        override fun isSelectableYear(year: Int) = isCurrentOrFutureYear(year)
                    }
            )
    )
}

/**
 * Both previews wrap their content in AppTheme, driven by each theme StateFlow that
 * DarkModeProvider supplies.
 */
@Preview(group = "Expanded")
@Composable
private fun ContactPropertySectionExpandedPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme?>
) {
    AppTheme(isDarkMode) {
    }
}

@Preview(group = "Default")
@Composable
private fun ContactPropertySectionCollapsedPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme?>
) {
    AppTheme(isDarkMode) {
    }
}
