/*
 * Renders a screen where the user picks a time slot for each offered day and then moves on with a
 * Next button. Days from availableDays are drawn by MainContent, then TourDaySection, then
 * TimeSlotsSection, then TimeSlot. Toggling a checkbox sends the slot (or null) and the day's list
 * index up through onTimeSlotSelected. The caller is expected to update the list and
 * datesSelectionState, and the collected state then decides whether Next is enabled and which
 * snackbar call is made.
 */
package com.elvotec.leads.requesttour.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentCheckBox
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.format
import com.elvotec.base.foundation.theme.getRentH6
import com.elvotec.base.foundation.theme.getRentH7
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.presentation.RequestATourDay
import com.elvotec.leads.base.presentation.RequestATourTimeSlot
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.presentation.DateSelectionState

import java.time.LocalDate
import java.time.LocalDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RequestTourDateTimeScreen(
    listingName: String,
    title: String,
    availableDays: SnapshotStateList<RequestATourDay>,
    datesSelectionState: StateFlow<DateSelectionState>,
    onTimeSlotSelected: (RequestATourTimeSlot?, Int) -> Unit,
    navBarNavigation: LeadsNavBarActions
) {
    val coroutineScope = rememberCoroutineScope()
    // The state is read on every recomposition, so the Next button and snackbar are re-evaluated
    // whenever the caller emits a new DateSelectionState; collection pauses while the lifecycle is
    // below started.
    val selectedDays = datesSelectionState.collectAsStateWithLifecycle().value

    // The bottom bar lambda receives the scaffold's SnackbarHostState as it, which nextEnabled
    // needs. Back presses in the content are routed to onCancel, so they act like the cancel
    // action rather than normal back navigation.
    ToursScaffold(
        title = title,
        subtitle = listingName,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            RentNextButton(
                onClick = navBarNavigation.onNext,
                enabled = selectedDays.nextEnabled(it, coroutineScope)
            )
        }
    ) { innerPadding ->
        BackHandler(true, navBarNavigation.onCancel)
        MainContent(innerPadding, availableDays, onTimeSlotSelected)
    }
}

/**
 * Returns whether Next is enabled, with a side effect. Because it runs during composition, its
 * snackbar call is repeated on every recomposition while the state stays Valid or OutOfRange. Idle
 * returns false without calling showRentSnackBar at all.
 */
@Composable
private fun DateSelectionState.nextEnabled(
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope
): Boolean {
    return when (this) {
        is DateSelectionState.Idle -> false
        is DateSelectionState.Valid -> {
            showRentSnackBar(false, snackbarHostState, scope)
            true
        }

        is DateSelectionState.OutOfRange -> {
            showRentSnackBar(true, snackbarHostState, scope, stringResource(R.string.up_to_3_options))
            false
        }
    }
}

@Composable
private fun MainContent(
    values: PaddingValues,
    list: SnapshotStateList<RequestATourDay>,
    onTimeSlotSelected: (RequestATourTimeSlot?, Int) -> Unit
) {
    // Horizontal padding is a fixed 24dp, while top and bottom come from the scaffold's insets so
    // the list clears its top and bottom bars.
    LazyColumn (
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = values.calculateTopPadding(),
                end = 24.dp,
                bottom = values.calculateBottomPadding(),
            )
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        state = rememberLazyListState()
    ) {
        // The heading is a list item, so it scrolls away with the days instead of staying pinned.
        item {
            Text(
                text = stringResource(R.string.select_a_date_time),
                style = getRentH6(MaterialTheme.typography),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The index i is the day's position in the list, not a date. It is used both for the
        // tomorrow check and as the day identifier passed to the caller.
        itemsIndexed(list) { i, item ->
            TourDaySection(item, i) { onTimeSlotSelected(it, i) }
        }
    }
}

@Composable
private fun TourDaySection(
    day: RequestATourDay,
    i: Int,
    onTimeSlotSelected: (RequestATourTimeSlot?) -> Unit
) {
    // The pattern gives the full weekday name, full month name and a day number without zero
    // padding.
    var dateText = day.date.format("EEEE, MMMM d")
    // Only the first entry is checked for the tomorrow prefix, so a later entry never gets it even
    // if its date is tomorrow.
    if (i == 0) { dateText = day.date.nextDayText(dateText) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = dateText,
            color = MaterialTheme.colorScheme.onSurface,
            style = getRentH7(MaterialTheme.typography),
        )
        TimeSlotsSection(day, onTimeSlotSelected)
        // A divider follows every day, including the last one.
        RentDivider(Modifier.padding(top = 32.dp))
    }
}

@Composable
private fun TimeSlotsSection(
    day: RequestATourDay,
    onTimeSlotSelected: (RequestATourTimeSlot?) -> Unit
) {
    // The layout uses two columns: Any time and Morning stacked on the left, and Afternoon on the
    // right, 64dp apart.
    Row(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each box is checked only when day.timeSlot equals its slot, so at most one box per
            // day shows as checked.
            TimeSlot(
                RequestATourTimeSlot.ANY_TIME, day.timeSlot == RequestATourTimeSlot.ANY_TIME,
                onTimeSlotSelected = onTimeSlotSelected
            )
            TimeSlot(
                RequestATourTimeSlot.MORNING,  day.timeSlot == RequestATourTimeSlot.MORNING,
                onTimeSlotSelected = onTimeSlotSelected
            )
        }
        TimeSlot(
            RequestATourTimeSlot.AFTERNOON,  day.timeSlot == RequestATourTimeSlot.AFTERNOON,
            onTimeSlotSelected = onTimeSlotSelected
        )
    }
}


@Composable
private fun TimeSlot(
    slot: RequestATourTimeSlot,
    isSelected: Boolean,
    onTimeSlotSelected: (RequestATourTimeSlot?) -> Unit
) {
    val text = stringResource(slot.displayTextRes)
    // Unchecking sends null, which clears the day's slot. Checking another box sends that slot,
    // and the caller is left to replace the old one.
    RentCheckBox(
        checked = isSelected,
        label = text,
        onCheckedChange = {
            val selected = if (it) slot else null
            onTimeSlotSelected(selected)
        },
    )
}


@Composable
private fun LocalDateTime.nextDayText(text: String): String {
    // Today comes from the system clock and default zone. The comparison uses only the date part,
    // so the time of day is ignored.
    val tomorrow = LocalDate.now().plusDays(1)
    return if (this.toLocalDate() == tomorrow) {
        // The result is the localized tomorrow string, then a comma and space, then the formatted
        // date.
        stringResource(R.string.tomorrow) + ", " + text
    } else text
}
