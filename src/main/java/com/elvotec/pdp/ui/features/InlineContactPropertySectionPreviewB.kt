/*
 * Renders InlineContactPropertySection in the same expanded, logged-in, idle setup as the first
 * variant, but with a form that sets only a message and a move-in date. The remaining fields keep
 * the defaults of InlineContactPropertyForm, and all action callbacks are empty lambdas.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.domain.model.Phone
import com.elvotec.main.legal.LegalUrls
import com.elvotec.pdp.presentation.InlineContactPropertyActions
import com.elvotec.pdp.presentation.InlineContactPropertyForm
import com.elvotec.pdp.presentation.InlineContactPropertyState
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
private fun InlineContactPropertySectionPreviewB() {
    // Formats the leads_email_message resource with the property name as its argument, as the
    // first variant does.
    val testMessage = stringResource(R.string.leads_email_message, "Southside View")
    // The names, email, phone and allowEmail are omitted here, so they take whatever defaults
    // InlineContactPropertyForm declares.
    val form = InlineContactPropertyForm(
        message = testMessage,
        moveInDate = LocalDate.now()
    )

    // Unlike the first variant, contactButtonDrawable gets a separate form with only a move-in
    // date set, not the instance passed as contactForm.
    InlineContactPropertySection(
        showExpanded = true,
        showScheduleATour = true,
        phoneNumber = Phone(
            raw = "4045550111",
            formatted = "(404) 555-0111"
        ),
        contactForm = form,
        contactButtonDrawable = MutableStateFlow(value = InlineContactPropertyForm(moveInDate = LocalDate.now())),
        contactButtonState = MutableStateFlow(InlineContactPropertyState.Idle),
        isUserLoggedIn = MutableStateFlow(value = true),
        actions = InlineContactPropertyActions(
            onMessageChange = { },
            onFirstNameChange = { },
            onLastNameChange = { },
            onEmailChange = { },
            onPhoneNumberChange = { },
            onMoveInDateChange = { },
            onSubmit = { },
            currentDate = { LocalDate.now() },
            onTracking = { _, _ -> },
            onAddExtras = { type, breadcrumb -> },
            onListExtraSections = { form, listings -> }
        ),
        legalUrls = MutableStateFlow(value = LegalUrls("something", "something"))
    )
}
