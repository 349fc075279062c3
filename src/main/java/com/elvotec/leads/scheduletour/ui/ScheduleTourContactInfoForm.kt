/*
 * Builds the Compose UI for the last step of a tour-scheduling flow, where the user reviews the
 * chosen time and enters contact details. All field values and validation errors come from one
 * shared StateFlow of the form state, and each field gets its own mapped view of it. User edits
 * are not written back locally; they go out through the callbacks in the actions object, which is
 * expected to update that StateFlow so the fields recompose. An optional disclaimer is rendered as
 * clickable text whose linked phrases open external URLs.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentOutlinedTextField
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import com.elvotec.base.foundation.extensions.dateTimeLongFormat
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody4Span
import com.elvotec.base.foundation.theme.rentBody4SpanLink
import com.elvotec.domain.model.UserCard
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.leads.base.composable.MoveInDateTextField
import com.elvotec.leads.base.composable.SelectedDatesSummary
import com.elvotec.leads.base.composable.StepText
import com.elvotec.leads.base.composable.TourScreenTitle
import com.elvotec.leads.scheduletour.presentation.Disclaimer
import com.elvotec.leads.scheduletour.presentation.DisclaimerLink
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactInfoForm
import com.elvotec.leads.scheduletour.presentation.ScheduleTourFormActions

import java.time.LocalDateTime

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Shows the step header, the selected time and a column of contact fields. The email, phone and
 * move-in fields collect their own slices of the form flow, while the name row collects its slices
 * here in this file.
 */
@Composable
fun ContactInfoFormScreen(
    disclaimer: Disclaimer?,
    time: LocalDateTime?,
    userCard: UserCard,
    contactInfoForm: StateFlow<ScheduleTourContactInfoForm>,
    actions: ScheduleTourFormActions,
) {
    StepText(step = 3, total = 3)
    TourScreenTitle(titleRes = R.string.reviews_contact_info_title)
    // A null time shows the literal "N/A" instead of a formatted date.
    val selectedTime = time?.let { dateTimeLongFormat(it) } ?: "N/A"
    SelectedDatesSummary(listOf(selectedTime), actions.onEditClick)
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ContactInfoFirstLastName(userCard, contactInfoForm, actions)
        // Each derived flow is wrapped in remember so the same mapped Flow instance is reused
        // across recompositions, rather than a new one being built on every pass.
        FlowFormTextField(
            modifier = Modifier.padding(horizontal = 24.dp),
            label = stringResource(id = R.string.email_mandatory),
            initialValue = userCard.email,
            onValueChanged = actions.onEmailChanged,
            valueFlow = remember { contactInfoForm.map { it.email } },
            errorFlow = remember { contactInfoForm.map { it.emailError } },
            keyboardType = KeyboardType.Email
        )
        FlowPhoneTextField(
            modifier = Modifier.padding(horizontal = 24.dp),
            label = stringResource(id = R.string.phone_mandatory),
            initialValue = userCard.phone,
            onPhoneChanged = actions.onPhoneChanged,
            phoneFlow = remember { contactInfoForm.map { it.phone } },
            phoneErrorFlow = remember { contactInfoForm.map { it.phoneError } },
        )
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            MoveInDateTextField(
                date = userCard.moveInDateOrNull(),
                onMoveInDateChanged = actions.onMoveInDateChanged,
                moveInDateFlow = remember { contactInfoForm.map { it.moveInDate } }
            )
        }
        // The disclaimer block is left out entirely when no disclaimer is supplied.
        disclaimer?.let {
            Disclaimer(disclaimer = it)
        }
    }
}

/**
 * Lays out first and last name side by side. Their values and errors are collected from the form
 * flow here and passed down as plain values.
 */
@Composable
private fun ContactInfoFirstLastName(
    userCard: UserCard,
    contactInfoForm: StateFlow<ScheduleTourContactInfoForm>,
    actions: ScheduleTourFormActions,
) {
    // One focus manager is shared by both fields, so the keyboard's Next action moves focus out of
    // either field.
    val focusManager: FocusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Errors are string resource ids, and null means valid. Starting collection at null means
        // no error is shown before the flow first emits.
        val firstNameError =
            remember { contactInfoForm.map { it.firstNameError } }.collectAsStateWithLifecycle(initialValue = null).value
        val lastNameError =
            remember { contactInfoForm.map { it.lastNameError } }.collectAsStateWithLifecycle(initialValue = null).value
        // The error text falls back to an empty string when there is no error. The isError flag,
        // not the message, decides whether the field is in the error state.
        ContactInfoSmallTextField(
            onValueChanged = { value -> actions.onFirstNameChanged(value) },
            isError = firstNameError != null,
            label = stringResource(id = R.string.first_name_mandatory),
            focusManager = focusManager,
            errorMessage = firstNameError?.let { stringResource(id = it) } ?: "",
            initialValue = remember { contactInfoForm.map { it.firstName } }.collectAsStateWithLifecycle(initialValue = userCard.firstName ?: "").value,
        )
        ContactInfoSmallTextField(
            onValueChanged = { value -> actions.onLastNameChanged(value) },
            isError = lastNameError != null,
            label = stringResource(id = R.string.last_name_mandatory),
            focusManager = focusManager,
            errorMessage = lastNameError?.let { stringResource(id = it) } ?: "",
            initialValue = remember { contactInfoForm.map { it.lastName } }.collectAsStateWithLifecycle(initialValue = userCard.lastName ?: "").value
        )
    }
}

/**
 * Because it is a RowScope extension, it can use weight. With weight 1f on both name fields, they
 * split the row's width equally after the 20dp spacing.
 */
@Composable
private fun RowScope.ContactInfoSmallTextField(
    onValueChanged: (text: String) -> Unit,
    isError: Boolean,
    label: String,
    focusManager: FocusManager,
    errorMessage: String,
    initialValue: String
) {
    // The box, not the text field, carries the weight, so the field fills exactly its half of the
    // row.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
        RentOutlinedTextField(
            onValueChanged = onValueChanged,
            modifier = Modifier.fillMaxWidth(),
            validate = isError,
            options = RentTextFieldOptions(label = label, errorMessage = errorMessage),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            value = initialValue
        )
    }
}

/**
 * Renders the disclaimer text and opens a link when a tagged span is tapped.
 */
@Composable
private fun Disclaimer(disclaimer: Disclaimer) {
    val context = LocalContext.current
    val string = disclaimerString(disclaimer.disclaimer, disclaimer.links)
    ClickableText(
        text = string,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 22.dp, end = 24.dp, bottom = 32.dp),
        style = TextStyle(fontSize = 18.sp),
        onClick = { offset ->
            string
                .getStringAnnotations(
                    start = offset,
                    end = offset
                ).forEach {
                    // Each annotation's tag is used as a key into the links map, and that entry's
                    // href is opened. Missing entries or null hrefs are skipped.
                    disclaimer.links[it.tag]?.href?.let { url -> context.externalLink(url) {} }
                }
        }
    )
}

// Styles each link's text inside the disclaimer and tags it so a click can be resolved to its link.
@Composable
private fun disclaimerString(text: String, links: Map<String, DisclaimerLink>): AnnotatedString =
    AnnotatedString.Builder(text).apply {
        // The base style covers the whole text first, so link styles added later are layered over
        // it for their ranges.
        addStyle(
            style = MaterialTheme.typography.rentBody4Span.merge(
                SpanStyle(
                    color = SystemColor.contentOnSurface
                )
            ),
            start = 0,
            end = text.length
        )
        links.entries.forEach {
            // Only the first occurrence of each link text is styled and tagged. If the text does
            // not appear, indexOf returns -1 and that link is skipped.
            text.indexOf(it.value.text).apply {
                if (this >= 0) {
                    // For example, if the text is "Read Terms now" and the link text is "Terms",
                    // the start is 5 and the end is 5 + 5 = 10.
                    val end = this + it.value.text.length
                    addStyle(
                        style = MaterialTheme.typography.rentBody4SpanLink.merge(
                            SpanStyle(
                                color = SystemColor.secondary
                            )
                        ),
                        start = this,
                        end = end
                    )
                    // The link text serves as both tag and annotation value over the same range as
                    // its style, so a tap anywhere on that styled span maps back to the
                    // annotation.
                    addStringAnnotation(it.value.text, it.value.text, this, end)
                }
            }
        }
    }.toAnnotatedString()
