/*
 * Bundles every callback the one-click lead presentation code can invoke, so a caller supplies
 * closing, submitting, skipping, error, sharing, favorite, form-edit and tracking behavior as one
 * value.
 */
package com.elvotec.leads.ocl.presentation

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import java.time.LocalDate

/**
 * Only the close, submit, skip and error handlers and both requirement predicates must be passed;
 * every other callback defaults to a do-nothing lambda.
 */
data class OneClickLeadActions(
    val onClose: () -> Unit,
    val onSubmitLead: (Listing) -> Unit,
    val onSkip: (Listing) -> Unit,
    val onError: (Throwable) -> Unit,
    val onOpenPdp: () -> Unit = {},
    val onShare: (Listing) -> Unit = {},
    val onUpdatePhone: (String) -> Unit = {},
    val onUpdateMoveInDate: (LocalDate) -> Unit = {},
    val oclToggleFavorite: (Listing) -> Unit = {},
    val isPhoneRequired: (Listing) -> Boolean,
    val isMoveDateRequired: (Listing) -> Boolean,
    val trackScreenView: (TrackingScreenName) -> Unit = {},
    val trackListingInteraction: (Listing) -> Unit = {},
    val trackListingOnScreen: (String) -> Unit = {},
)
