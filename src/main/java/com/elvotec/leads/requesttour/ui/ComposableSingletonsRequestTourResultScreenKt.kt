/*
 * Renders the tour-request result screen with a fixed state of a request that succeeded. The state
 * wraps a LeadForm, a Listing, an empty office and agent list and three requested days. It is
 * handed to RequestTourResultScreen through a MutableStateFlow, together with a LeadsNavBarActions
 * built with its default arguments. The listing has seven OfficeHour entries, Sunday through
 * Saturday, and each day holds a single Time with the same open, close and comment text. Every
 * requested day uses RequestATourTimeSlot.ANY_TIME. No data is loaded, so the screen can be shown
 * without a live request.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.runtime.Composable
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.OfficeHour
import com.elvotec.domain.model.Time
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.TourSource
import com.elvotec.leads.base.presentation.RequestATourDay
import com.elvotec.leads.base.presentation.RequestATourTimeSlot
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.presentation.RequestTourState
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.toKotlinLocalDate

/**
 * The object holds one composable lambda as its only member. The dates are not fixed values:
 * LocalDate.now() and LocalDateTime.now() run again each time the lambda body runs. For example, a
 * run at 14:30 on the 10th gives updatedAt the 10th and requested days at 14:30 on the 10th, 11th
 * and 12th. The plusDays offsets keep the three days consecutive and in ascending order. A new
 * MutableStateFlow is also built on each run.
 */
object ComposableSingletonsRequestTourResultScreenKt {
    /**
     * JvmField turns the property into a plain field of the object with no getter, so Java code
     * reads it directly. The field's type is a composable function with no parameters that returns
     * Unit, so it can only be invoked from a composable context.
     */
    @JvmField
    val lambda: @Composable() () -> Unit = {
        RequestTourResultScreen(
            stateFlow = MutableStateFlow<RequestTourState>(RequestTourState.RequestedSuccessfully(
                leadForm = LeadForm(
                    updatedAt = LocalDate.now().toKotlinLocalDate(),
                    leadType = LeadType.INACTIVE_USERS,
                    tourSource = TourSource.RENT,
                    fromExactListing = false,
                    shouldSkipPrimerTyping = false,
                    tourDevice = TourDevice.PHONE,
                ),
                listingDetail = Listing(
                    uid = "123",
                    address = "Here and over there",
                    listedBy = "Test Name",
                    officeHours = listOf(
                        OfficeHour(
                            day = "Sunday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Monday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Tuesday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Wednesday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Thursday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Friday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                        OfficeHour(
                            day = "Saturday",
                            times = listOf(Time(
                                open = "9:00 AM",
                                close = "6:00 PM",
                                comment = "Comment for a day",
                            )),
                        ),
                    ),
                ),
                officeAndAgentInformation = emptyList(),
                requestedDays = listOf(
                    RequestATourDay(
                        day = LocalDateTime.now(),
                        timeSlot = RequestATourTimeSlot.ANY_TIME,
                    ),
                    RequestATourDay(
                        day = LocalDateTime.now().plusDays(1),
                        timeSlot = RequestATourTimeSlot.ANY_TIME,
                    ),
                    RequestATourDay(
                        day = LocalDateTime.now().plusDays(2),
                        timeSlot = RequestATourTimeSlot.ANY_TIME,
                    ),
                )
            )),
            navBarActions = LeadsNavBarActions(),
        )
    }
}
