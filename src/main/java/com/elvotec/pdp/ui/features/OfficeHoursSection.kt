/*
 * Renders a collapsible office-hours section with a one-line status header and, when expanded, one
 * row per day showing its hours or a closed label. OfficeHoursSection derives the header detail
 * once from OfficeHoursData and hands it to nextOpenDate, which turns each
 * OfficeHoursHeaderDetails case into a localized string. OfficeHoursContent walks listOfficeHour
 * and emits an OfficeHourRow per entry. The caller owns the expanded flag: it is passed in and
 * changes are reported back through onExpand, so the section keeps no expansion state of its own.
 * Three previews cover the collapsed, expanded and divider-less layouts.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.domain.model.Time
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.OfficeHour
import com.elvotec.pdp.presentation.features.OfficeHoursData
import com.elvotec.pdp.presentation.features.OfficeHoursHeaderDetails

/**
 * Stateless as to expansion: the section only shows as open when the caller flips
 * isSectionExpanded in response to onExpand. The value ExpandableSection passes to the header
 * lambda is forwarded unchanged as HeaderWithDetail's third argument.
 */
@Composable
fun OfficeHoursSection(
    officeHoursData: OfficeHoursData,
    isSectionExpanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true
) {
    // rememberSaveable has no keys, so the header detail is computed on first composition only and
    // is restored after recreation. A different officeHoursData passed later leaves the header
    // unchanged while the rows below do update. The stored value must be one the default saver can
    // put in a Bundle, otherwise saving state fails.
    val expandableSectionHeaderDetail by rememberSaveable {
        mutableStateOf(officeHoursData.officeHoursHeaderDetail())
    }

    ExpandableSection(
        expanded = isSectionExpanded,
        onExpand = onExpand,
        header = {
            HeaderWithDetail(
                stringResource(R.string.office_hours),
                nextOpenDate(expandableSectionHeaderDetail),
                it
            )
        },
        showDivider = showDivider,
        content = {
            OfficeHoursContent(officeHoursData)
        }
    )
}

@Composable
private fun OfficeHoursContent(officeHoursData: OfficeHoursData) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow list order exactly, and an empty list yields an empty column under the
        // header.
        officeHoursData.listOfficeHour.forEach { officeHour ->

            val officeHourMessage = officeHoursData.getOfficeHourMessage(officeHour).takeUnless {
                it.isNullOrEmpty()
            } ?: stringResource(R.string.closed)

            OfficeHourRow(
                day = officeHour.day,
                hours = officeHourMessage
            )
        }
    }
}

@Composable
private fun OfficeHourRow(
    day: String,
    hours: String
) {
    // SpaceBetween pins the day to the start edge and the hours to the end edge. The 24dp bottom
    // padding is the only gap between consecutive rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        SectionSubheaderText(text = day, align = TextAlign.Start)
        SectionParagraphText(text = hours, align = TextAlign.End)
    }
}

/**
 * Composable only because stringResource must be called during composition. The when is exhaustive
 * over the three header cases, so adding a case forces a new branch here.
 */
@Composable
private fun nextOpenDate(officeHoursHeaderDetails: OfficeHoursHeaderDetails): String {
    return when (officeHoursHeaderDetails) {
        is OfficeHoursHeaderDetails.OpenToday -> {
            // A missing closing time is formatted as an empty string rather than failing.
            val close: String = officeHoursHeaderDetails.time.close ?: ""

            stringResource(
                R.string.feature_office_open_today,
                close
            )
        }
        is OfficeHoursHeaderDetails.ClosedToday -> {
            // Normalizes casing before capitalizing with the current locale, so "MONDAY" becomes
            // "monday" and then "Monday".
            val day: String = officeHoursHeaderDetails.officeHour.day.lowercase().capitalize(Locale.current)
            // Takes the opening time of the first slot and the closing time of the last slot to
            // show the whole day's span. For slots 09:00AM–12:00PM and 01:00PM–06:00PM this gives
            // 09:00AM to 06:00PM. first() and last() throw when times is empty, so this case needs
            // an officeHour with at least one slot.
            val open: String = officeHoursHeaderDetails.officeHour.times.first().open ?: ""
            val close: String = officeHoursHeaderDetails.officeHour.times.last().close ?: ""

            stringResource(
                R.string.feature_office_open_at,
                day,
                open,
                close
            )
        }
        // This case carries no data and always shows the same generic call-hours string.
        OfficeHoursHeaderDetails.Exception -> stringResource(R.string.call_hours)
    }
}

/**
 * Collapsed preview using a week that mixes open days with days that have no time slots.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OfficeHoursSectionPreview() {
    AppTheme {
        OfficeHoursSection(
            officeHoursData = OfficeHoursData(
            listOfficeHour = listOf(
                OfficeHour(
                    "Monday",
                    listOf(
                        Time(open = "09:00AM", close = "10:00PM", comment = null)
                    )
                ),
                OfficeHour("Tuesday", emptyList()),
                OfficeHour(
                    "Wednesday",
                    listOf(
                        Time(open = "10:00AM", close = "10:30PM", comment = null)
                    )
                ),
                OfficeHour("Thursday", emptyList()),
                OfficeHour(
                    "Friday",
                    listOf(
                        Time(open = "10:00AM", close = "10:00PM", comment = null)
                    )
                ),
                OfficeHour(
                    "Saturday",
                    listOf(
                        Time(open = "10:00AM", close = "12:30PM", comment = null)
                    )
                ),
                OfficeHour("Sunday", emptyList())
            )
        ),
        isSectionExpanded = false,
        onExpand = {},
        showDivider = true
        )
    }
}

/**
 * Same week as the first preview, but expanded so the per-day rows render.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OfficeHoursSectionPreview2() {
    AppTheme {
        OfficeHoursSection(
            officeHoursData = OfficeHoursData(
                listOfficeHour = listOf(
                    OfficeHour(
                        "Monday",
                        listOf(
                            Time(open = "09:00AM", close = "10:00PM", comment = null)
                        )
                    ),
                    OfficeHour("Tuesday", emptyList()),
                    OfficeHour(
                        "Wednesday",
                        listOf(
                            Time(open = "10:00AM", close = "10:30PM", comment = null)
                        )
                    ),
                    OfficeHour("Thursday", emptyList()),
                    OfficeHour(
                        "Friday",
                        listOf(
                            Time(open = "10:00AM", close = "10:00PM", comment = null)
                        )
                    ),
                    OfficeHour(
                        "Saturday",
                        listOf(
                            Time(open = "10:00AM", close = "12:30PM", comment = null)
                        )
                    ),
                    OfficeHour("Sunday", emptyList())
                )
            ),
            isSectionExpanded = true,
            onExpand = {},
            showDivider = true
        )
    }
}

/**
 * Collapsed and without a divider, with a Wednesday slot whose opening time is null to exercise
 * the empty-string fallbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OfficeHoursSectionPreviewOther() {
    AppTheme {
        OfficeHoursSection(
            officeHoursData = OfficeHoursData(
                listOfficeHour = listOf(
                    OfficeHour("Monday", listOf()),
                    OfficeHour("Tuesday", listOf()),
                    OfficeHour(
                        "Wednesday",
                        listOf(
                            Time(open = null, close = "10:00AM", comment = null)
                        )
                    ),
                    OfficeHour(
                        "Thursday",
                        listOf(
                            Time(open = "09:00AM", close = "10:00PM", comment = null)
                        )
                    ),
                    OfficeHour("Friday", listOf()),
                    OfficeHour("Saturday", listOf()),
                    OfficeHour("Sunday", listOf())
                )
            ),
            isSectionExpanded = false,
            onExpand = {},
            showDivider = false
        )
    }
}
