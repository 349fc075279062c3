/*
 * Renders InlineContactPropertySection with a fully filled-in contact form, an expanded layout, a
 * logged-in user and an idle button state, so the section can be viewed without a view model.
 * Every callback in the actions object is an empty lambda, so interacting with the section changes
 * nothing.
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
private fun InlineContactPropertySectionPreviewA() {
    // The property name is the format argument of the leads_email_message resource, so the message
    // text follows the device locale.
    val testMessage = stringResource(R.string.leads_email_message, "Southside View")
    // Every field is set, and moveInDate comes from LocalDate.now(), so the shown date changes
    // with the day it runs.
    val form = InlineContactPropertyForm(
        message = testMessage,
        firstName = "John",
        lastName = "Wick",
        email = "test@test.com",
        phoneNumber = "8889997775",
        moveInDate = LocalDate.now(),
        allowEmail = true
    )

    // The same form instance fills contactForm and the contactButtonDrawable flow; each flow is a
    // new MutableStateFlow that nothing here updates, so the section sees constant values.
    InlineContactPropertySection(
        showExpanded = true,
        showScheduleATour = true,
        phoneNumber = Phone(
            raw = "4045550111",
            formatted = "(404) 555-0111"
        ),
        contactForm = form,
        contactButtonDrawable = MutableStateFlow(value = form),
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
