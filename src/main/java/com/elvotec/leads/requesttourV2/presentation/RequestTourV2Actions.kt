/*
 * Bundles the handlers a tour-request screen calls on form edits, date and time picks and
 * failures; every handler except the label defaults to a no-op.
 */
package com.elvotec.leads.requesttourV2.presentation

import android.content.Context
import com.elvotec.leads.base.presentation.RequestATourTimeSlot
import java.time.LocalDate

data class RequestTourV2Actions(
    val onFirstNameChanged: (String) -> Unit = {},
    val onLastNameChanged: (String) -> Unit = {},
    val onEmailChanged: (String) -> Unit = {},
    val onPhoneChanged: (String) -> Unit = {},
    val onMoveInDateChanged: (LocalDate) -> Unit = {},
    val onMessageChanged: (String) -> Unit = {},
    val onSelectDate: (LocalDate) -> Unit = {},
    val onSelectTourTime: (RequestATourTimeSlot) -> Unit = {},
    val onFailure: () -> Unit = {},
    val onError: (Throwable) -> Unit = {},
    val requestTourLabel: (Context) -> String,
)
