/*
 * Renders the second of three tour-booking steps, in which the user picks a tour time from a paged
 * grid of days. The screen collects the selected time id and the load state from two StateFlows,
 * and redraws whenever either one emits. Each state branch picks what to show: nothing, a loader,
 * an error view with a retry, or the day grid, with a toast for some outcomes. Selecting a time,
 * paging and retrying are passed up through TourTimesActions. The next button in the bottom bar
 * stays disabled until a time id has been selected.
 */
package com.elvotec.leads.scheduletour.ui

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.LoadingScreen
import com.elvotec.base.foundation.composable.widgets.NoRippleInteractionSource
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.extensions.format
import com.elvotec.base.foundation.extensions.isToday
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.timesNavigationButtonColor
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.ScheduleTourTime
import com.elvotec.domain.model.TourTimes
import com.elvotec.domain.model.ToursError
import com.elvotec.leads.base.composable.StepText
import com.elvotec.leads.base.composable.TourScreenTitle
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourTimesState
import com.elvotec.leads.scheduletour.presentation.TourTimePage

import kotlinx.coroutines.flow.StateFlow

@Composable
fun ScheduleTourTimeScreen(
    listingName: String,
    tourTimeSelected: StateFlow<String?>,
    tourTimeState: StateFlow<ScheduleTourTimesState>,
    navBarNavigation: LeadsNavBarActions,
    tourTimesActions: TourTimesActions,
) {
    // Collection follows the lifecycle, so these values update only while the owner is at least
    // started; the selected id is held apart from the page state, so it remains across page loads.
    val selectedTourTimeId by tourTimeSelected.collectAsStateWithLifecycle()
    val stateSchedule by tourTimeState.collectAsStateWithLifecycle()
    // The scaffold padding is applied only to the top and bottom of the content column, leaving
    // its horizontal edges to the children.
    ToursScaffold(
        actions = {
            BackButton(navBarNavigation.onBack)
        },
        title = stringResource(R.string.schedule_tour_text),
        subtitle = listingName,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            RentNextButton(
                onClick = navBarNavigation.onNext,
                enabled = selectedTourTimeId != null
            )
        }
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(
                    top = paddings.calculateTopPadding(),
                    bottom = paddings.calculateBottomPadding()
                )
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StepText(step = 2, total = 3)
            TourScreenTitle(titleRes = R.string.select_a_time_and_date)
            ScheduleTourTime(
                selectedTimeId = selectedTourTimeId,
                state = stateSchedule,
                tourTimesActions = tourTimesActions
            )
        }
    }
}

/**
 * Maps each load state to content. The states that hold a page all draw the same grid and differ
 * only in the extra toast or the paginating flag.
 */
@Composable
private fun ScheduleTourTime(
    selectedTimeId: String?,
    state: ScheduleTourTimesState,
    tourTimesActions: TourTimesActions,
) {
    val context = LocalContext.current
    when (state) {
        is ScheduleTourTimesState.Idle -> Unit
        ScheduleTourTimesState.Loading -> LoadingScreen()
        is ScheduleTourTimesState.Error -> ScheduleTimeError(
            fromEmpty = false,
            error = state.error,
            onTryAgain = { tourTimesActions.onTryAgain(false) }
        )
        // An empty result is shown as the EMPTY_FIRST_PAGE error, which ScheduleTimeError renders
        // with the generic availability message.
        ScheduleTourTimesState.Empty -> ScheduleTimeError(
            fromEmpty = true,
            error = ToursError.EMPTY_FIRST_PAGE,
            onTryAgain = { tourTimesActions.onTryAgain(true) }
        )
        is ScheduleTourTimesState.ErrorLoadingMore -> {
            // The current page stays visible; the failure is only reported with a toast.
            LaunchedEffect(Unit) {
                Toast.makeText(
                    context,
                    context.getString(R.string.problem_checking_availability_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
            TourTimesControl(
                selected = selectedTimeId,
                page = state.page,
                onTourTimeSelected = tourTimesActions.onTourTimeSelected,
                onNext = tourTimesActions.onNext,
                onPrevious = tourTimesActions.onPrevious,
            )
        }
        is ScheduleTourTimesState.Loaded -> {
            // The toast names the date of the last day on the page, formatted as "MMM d", for
            // example "Jun 14". last() needs the page to contain at least one day.
            if (state.noMoreError) {
                LaunchedEffect(Unit) {
                    Toast.makeText(
                        context,
                        context.getString(
                            R.string.no_more_availability,
                            state.page.tourTimes.last().date.format("MMM d")
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            TourTimesControl(
                selected = selectedTimeId,
                page = state.page,
                onTourTimeSelected = tourTimesActions.onTourTimeSelected,
                onNext = tourTimesActions.onNext,
                onPrevious = tourTimesActions.onPrevious,
            )
        }
        is ScheduleTourTimesState.LoadingMore -> {
            TourTimesControl(
                selected = selectedTimeId,
                page = state.page,
                onTourTimeSelected = tourTimesActions.onTourTimeSelected,
                onNext = tourTimesActions.onNext,
                onPrevious = tourTimesActions.onPrevious,
                paginating = true
            )
        }
        else -> Unit
    }
}

/**
 * Lays out a left arrow slot, a weighted middle area for the day columns and a right arrow slot.
 * Because both side slots keep their width, the middle area does not shift when an arrow is
 * hidden.
 */
@Composable
private fun TourTimesControl(
    selected: String?,
    page: TourTimePage,
    onTourTimeSelected: (String) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    paginating: Boolean = false,
) {
    Row(
        modifier = Modifier.padding(vertical = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Previous is disabled rather than hidden during pagination, so the user cannot page back
        // while a forward load is in flight.
        PreviousTimeslotPageButton(
            available = page.havePrevious,
            enabled = !paginating,
            onPrevious = onPrevious
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each day column has weight 1f, so days split the middle width equally. With 3 days,
            // each gets a third of what is left after two 16dp gaps.
            page.tourTimes.forEach { tourTimes ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DayHeader(tourTimes = tourTimes)
                    // A time shows as selected when its id equals the selected id; with a null
                    // selection, none is highlighted.
                    tourTimes.times.forEach { time ->
                        TimeItem(
                            selected = selected == time.id,
                            time = time,
                            onTourTimeSelected = onTourTimeSelected
                        )
                    }
                }
            }
        }
        NextTimeSlotPageButton(
            available = page.haveNext,
            paginating = paginating,
            onNext = onNext
        )
    }
}


/**
 * Resolves to one of three outcomes. If a next page is available and loading, a spinner fills a
 * 48dp box. If it is available and idle, the arrow button shows. If no next page exists, a 48dp
 * spacer holds the slot.
 */
@Composable
private fun NextTimeSlotPageButton(
    available: Boolean,
    paginating: Boolean,
    onNext: () -> Unit
) {
    if (available) if (paginating) Box(
        modifier = Modifier.size(48.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The indicator is centred explicitly, overriding the box's TopStart content alignment.
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            color = SystemColor.tertiary
        )
    } else TimeslotNavigationButton(
        resource = R.drawable.ic_chevron_right,
        contentDescription = stringResource(R.string.next),
        onClick = onNext
    ) else Spacer(modifier = Modifier.width(48.dp))
}

/**
 * Unlike the next slot, this one has no spinner state. Pagination only toggles enabled, and a
 * missing previous page leaves a 48dp spacer.
 */
@Composable
private fun PreviousTimeslotPageButton(
    available: Boolean,
    enabled: Boolean,
    onPrevious: () -> Unit
) {
    if (available) TimeslotNavigationButton(
        resource = R.drawable.ic_chevron_left,
        contentDescription = stringResource(R.string.previous),
        enabled = enabled,
        onClick = onPrevious,
    ) else Spacer(modifier = Modifier.width(48.dp))
}

/**
 * Transparent container colours keep the arrows as bare icons in both enabled and disabled states.
 */
@Composable
private fun TimeslotNavigationButton(
    @DrawableRes resource: Int,
    contentDescription: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = ComponentColor.timesNavigationButtonColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = SystemColor.onDisabled,
        ),
        interactionSource = NoRippleInteractionSource(),
    ) {
        // The icon tint is set here directly, in addition to the content colours given to the
        // button.
        Icon(
            painter = painterResource(resource),
            contentDescription = contentDescription,
            tint = ComponentColor.timesNavigationButtonColor
        )
    }
}

/**
 * The fromEmpty flag is handed back unchanged when the user retries.
 */
@Composable
private fun ScheduleTimeError(
    fromEmpty: Boolean,
    error: RentError,
    onTryAgain: (Boolean) -> Unit
) {
    // Only PROPERTY_NOT_FOUND has its own message. Every other error, including an empty first
    // page, shows the general availability problem text.
    ErrorView(
        message = stringResource(
            if (error == ToursError.PROPERTY_NOT_FOUND) R.string.property_not_found_error else R.string.problem_checking_availability
        ),
        buttonText = stringResource(R.string.try_again),
    ) { onTryAgain(fromEmpty) }
}

/**
 * Heads each day column with the weekday label above the day-of-month value.
 */
@Composable
private fun DayHeader(tourTimes: TourTimes) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (tourTimes.date.isToday()) stringResource(R.string.today) else tourTimes.dayOfWeek,
            color = SystemColor.contentOnSurface,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2
        )
        Text(
            text = tourTimes.dayOfMonth,
            color = SystemColor.onSurface,
            lineHeight = 22.sp,
            style = MaterialTheme.typography.rentH6
        )
    }
}

/**
 * Draws one selectable time slot. Tapping it reports the slot's id, not its display text.
 */
@Composable
private fun TimeItem(
    selected: Boolean,
    time: ScheduleTourTime,
    onTourTimeSelected: (String) -> Unit
) {
    // Selection inverts the colours: selected uses a secondary fill and border with
    // surface-coloured text, while unselected uses a surface fill, an outline border and secondary
    // text.
    OutlinedButton(
        onClick = { onTourTimeSelected(time.id) },
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) SystemColor.secondary else SystemColor.surface,
        ),
        border = BorderStroke(1.dp, color = if (selected) SystemColor.secondary else SystemColor.outline),
        contentPadding = PaddingValues(horizontal = 2.dp),
        interactionSource = NoRippleInteractionSource()
    ) {
        // The label comes from the time's toString(). It is kept to one line and cut with an
        // ellipsis when a column is too narrow.
        Text(
            text = time.toString(),
            color = if (selected) SystemColor.surface else SystemColor.secondary,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.rentSubheader2
        )
    }
}
