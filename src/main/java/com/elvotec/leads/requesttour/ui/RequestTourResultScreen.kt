/*
 * Shows the confirmation screen after a tour request. It collects the request state flow inside a
 * Scaffold, and only the RequestedSuccessfully state draws content. In that state it hands the
 * listing's similar listings to VerticalSimilarProperties, with a success banner and a next-steps
 * section as its trailing content. The next-steps section shows the listing's name, its address
 * and a summary of office hours. officeHoursMap builds that summary from the days the user picked,
 * one entry per weekday that has hours on the listing.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBar
import com.elvotec.base.foundation.composable.features.VerticalSimilarProperties
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH3
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.presentation.RequestATourDay
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.presentation.RequestTourState
import com.elvotec.pdp.presentation.features.OfficeHoursData
import java.time.DayOfWeek
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RequestTourResultScreen(
    requestTourState: StateFlow<RequestTourState>,
    navBarNavigation: LeadsNavBarActions,
) {

    // testTagsAsResourceId exposes the testTag values set further down, such as "success_hero" and
    // "Success", as resource ids to UI automation.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
            .fsUnmask(),
        topBar = {
            RentAppBar(navigation = {
                RequestTourAppBarContent(navBarNavigation)
            })
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { paddingValues ->
        val state by requestTourState.collectAsStateWithLifecycle()
        // The delegated state is copied into a local val so that the is-check can smart-cast it. A
        // delegated property cannot be smart-cast on its own.
        when (val localState = state) {
            is RequestTourState.RequestedSuccessfully -> {
                // A listing with no location or no city passes an empty city name. Only the
                // Scaffold's top padding is applied, so the list starts below the app bar, while
                // the sides and bottom use a fixed 12dp.
                VerticalSimilarProperties(
                    similarListings = localState.similarListings,
                    cityName = localState.listing.location?.city ?: "",
                    contentPadding = PaddingValues(
                        start = 12.dp,
                        top = paddingValues.calculateTopPadding(),
                        end = 12.dp,
                        bottom = 12.dp
                    ),
                    trackingScreenName = TrackingScreenName.REQUEST_TOUR_FINISHED,
                    close = navBarNavigation.onCancel,
                ) {
                    SuccessHeader()
                    // The state's selectedDates are what drive the office-hours lines inside the
                    // summary card.
                    NextSteps(localState.listing, localState.selectedDates)
                }
            }

            // This should not happen, is just to guarantee that would never throw any Crash.
            else -> Unit
        }
    }
}

@Composable
private fun SuccessHeader() {
    // The banner keeps a fixed 265dp height whatever the size of the image and the two texts.
    Column(
        modifier = Modifier
            .height(265.dp)
            .fillMaxWidth()
            .background(color = componentColor.navigationBarBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding comes after size, so it is taken from inside the 164x157dp box. That leaves
        // 157 - 8 - 12 = 137dp of height for the image, which ContentScale.Fit scales into.
        Image(
            painter = painterResource(id = R.drawable.success_image),
            contentDescription = stringResource(id = R.string.photo_no_caption),
            modifier = Modifier
                .size(width = 164.dp, height = 157.dp)
                .padding(top = 8.dp, bottom = 12.dp)
                .semantics { testTag = "success_hero" },
            contentScale = ContentScale.Fit
        )
        // The tag "Success" is exposed as a resource id through the Scaffold's semantics setting.
        Text(
            text = stringResource(R.string.success),
            modifier = Modifier
                .padding(bottom = 4.dp)
                .semantics { testTag = "Success" },
            color = componentColor.navigationBarForeground,
            textAlign = TextAlign.Center,
            lineHeight = 35.sp,
            style = MaterialTheme.typography.rentH3,
        )
        Text(
            text = stringResource(R.string.we_sent_request),
            color = componentColor.navigationBarForeground,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2,
        )
    }
}

@Composable
private fun NextSteps(
    listing: Listing,
    selectedDays: List<RequestATourDay>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeaderText(
            text = stringResource(R.string.next_steps),
            color = MaterialTheme.colorScheme.onSurface
        )
        SectionParagraphText(
            stringResource(R.string.contact_to_arrange),
            modifier = Modifier.padding(top = 12.dp)
        )
        PropertyInfoSummary(listing, selectedDays)
    }
}

@Composable
private fun PropertyInfoSummary(listing: Listing, selectedDays: List<RequestATourDay>) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name or address is shown as empty text rather than skipping the row.
            PropertyNameAddress(listing.name.orEmpty(), listing.addressFull.orEmpty())
            Spacer(Modifier.height(24.dp))
            // When no selected day has office hours, takeIf returns null and the whole "office
            // hours" heading is left out.
            officeHoursMap(selectedDays, OfficeHoursData(listing.officeHours))
                .takeIf { it.isNotEmpty() }?.let { officeHoursMap -> OfficeHours(officeHoursMap) }
        }
    }
}

@Composable
private fun PropertyNameAddress(
    propertyName: String,
    propertyAddress: String
) {
    // The test tag is the property's own name, so it changes from listing to listing.
    Text(
        text = propertyName,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .semantics { testTag = propertyName },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.rentSubheader2
    )
    SectionParagraphText(text = propertyAddress)
}

@Composable
private fun OfficeHours(officeHoursMap: Map<String, String>) {
    Text(
        text = stringResource(R.string.office_hours),
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.rentSubheader2
    )
    // The rows appear in the map's iteration order. Because officeHoursMap builds a HashMap, that
    // order is neither the order the days were chosen nor the calendar order of weekdays.
    officeHoursMap.entries.forEach { entry ->
        OfficeHourDaily(entry.key, entry.value)
    }
}

@Composable
private fun OfficeHourDaily(day: String, hours: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The key is a lowercase weekday name, capitalized here with the current locale, so
        // "monday" becomes "Monday: ".
        SectionParagraphText("${day.capitalize(Locale.current)}: ")
        SectionParagraphText(text = hours)
    }
}

private fun officeHoursMap(
    selectedDays: List<RequestATourDay>,
    officeHoursData: OfficeHoursData
): Map<String, String> {
    val officeHoursMap = HashMap<String, String>()
    // Keep only the first selected day for each day of the week
    val selectedDaysOfWeekSet = HashSet<DayOfWeek>()
    // HashSet.add returns false for a weekday it has already seen, so the filter keeps only the
    // first date for each weekday. For example, two Mondays a week apart leave just the first one.
    val selectedDays = selectedDays.filter { day ->
        selectedDaysOfWeekSet.add(day.date.dayOfWeek)
    }
    for (selectedDay in selectedDays) {
        // Takes the lowercased enum name, for example DayOfWeek.FRIDAY becomes "friday". That
        // string is both the lookup key for getDayMessage and the map key shown later.
        val dayName = selectedDay.date.dayOfWeek.name.lowercase()
        val dayHours = officeHoursData.getDayMessage(dayName)
        // A weekday with no message in the listing's office hours is dropped, so the map can end
        // up empty even when days were selected.
        if (dayHours != null) {
            officeHoursMap.put(dayName, dayHours)
        }
    }
    return officeHoursMap
}

@Composable
@Preview(showSystemUi = true, device = Devices.PIXEL_4)
private fun RequestTourResultScreenPreview() {
    // The preview renders only the success banner inside a bare Scaffold and does not use the
    // padding it provides.
    AppTheme {
        Scaffold { paddingValues ->
            SuccessHeader()
        }
    }
}
