/*
 * Groups the callbacks an inline contact form uses to report field edits, choose a move-in date,
 * send a message or place a call, and hear about success or errors.
 */
package com.elvotec.pdp.presentation

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import java.time.LocalDate

/**
 * Callbacks with a default do nothing unless supplied; sendContactMessage is suspend, so it must
 * be invoked from a coroutine.
 */
data class InlineContactPropertyActions(
    val onUpdateEmail: (String) -> Unit,
    val onUpdatePhone: (String) -> Unit,
    val onUpdateMessage: (String) -> Unit,
    val onUpdateFirstName: (String) -> Unit = {},
    val onUpdateLastName: (String) -> Unit = {},
    val onUpdateMoveInDate: (LocalDate) -> Unit,
    val onFormEdit: () -> Unit = {},
    val getDefaultMoveInDate: () -> LocalDate,
    val sendContactMessage: suspend (TrackingClickType, TrackingBreadcrumb) -> Unit,
    val onCallClick: (TrackingClickType, TrackingBreadcrumb) -> Unit = { _, _ -> },
    val onSuccess: (LeadForm, List<Listing>) -> Unit = { _, _ -> },
    val onLeadFailure: (Throwable) -> Unit = {},
    val onDisclaimerError: (Throwable) -> Unit = {},
)
