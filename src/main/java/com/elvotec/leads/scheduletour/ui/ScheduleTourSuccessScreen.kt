/*
 * Shows the outcome of a tour booking from the booked time and the latest contact form. The e-mail
 * line follows the form flow, while the time is a plain parameter. When the time is null, the
 * calendar button is left out and the time line shows the not-available text. The calendar button
 * sends an insert intent to the app that handles calendar events, filled with the tour title, the
 * listing's name or address and the start time.
 */
package com.elvotec.leads.scheduletour.ui

import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ButtonPanelWithButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.extensions.dateTimeLongFormat
import com.elvotec.base.foundation.extensions.toEpochMilli
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactInfoForm
import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow

/**
 * The booked tour: its time and the address the confirmation goes to, with a button that puts the
 * tour in the device's calendar. Closing ends the flow.
 */
@Composable
fun ScheduleTourSuccessScreen(
    listing: Listing,
    time: LocalDateTime?,
    contactInfoForm: StateFlow<ScheduleTourContactInfoForm>,
    onFinish: () -> Unit,
) {
    // Taken during composition so the click handler below can start the calendar intent with it.
    val context = LocalContext.current
    val form by contactInfoForm.collectAsStateWithLifecycle()
    // Read here because stringResource can only be called during composition, not inside the click
    // handler.
    val eventTitle = stringResource(R.string.tour_event_title)
    ToursScaffold(
        title = stringResource(R.string.schedule_tour_text),
        subtitle = listing.name,
        onCancel = onFinish,
        showBack = true,
        bottomBarContent = {
            if (time != null) {
                // ACTION_INSERT on the events URI asks for a new event. The begin time is the
                // booked time in epoch milliseconds from toEpochMilli, and no end time is given.
                ButtonPanelWithButton(
                    onClick = {
                        context.startActivity(
                            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.Events.TITLE, eventTitle)
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, listing.nameOrAddress)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time.toEpochMilli()),
                        )
                    },
                    enabled = true,
                ) {
                    RentPrimaryButtonIcon(iconRes = R.drawable.ic_calendar, color = SystemColor.primary, position = RentPrimaryButtonPosition.LEFT)
                    RentPrimaryButtonTextBig(text = stringResource(R.string.add_to_calendar))
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).padding(24.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SectionHeaderText(stringResource(R.string.schedule_tour_success))
            // dateTimeLongFormat formats the booked time. A null time shows the not-available
            // string.
            SectionParagraphText(time?.let { dateTimeLongFormat(it) } ?: stringResource(R.string.na))
            // Shows the form's current e-mail, collected from the flow.
            SectionParagraphText(form.email)
        }
    }
}
