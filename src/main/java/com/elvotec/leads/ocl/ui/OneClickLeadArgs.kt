package com.elvotec.leads.ocl.ui

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.ocl.presentation.OCLLeadType
import kotlinx.serialization.Serializable

/**
 * Serializable arguments for the One-Click Lead flow.
 */
@Serializable
data class OneClickLeadArgs(
    val listing: Listing,
    val leadForm: LeadForm,
    val oclListings: List<Listing>,
    val originatingScreen: TrackingScreenName,
    val breadcrumb: TrackingBreadcrumb,
    /** Whether the scaffold is shown; defaults to true. */
    val showScaffold: Boolean = true,
    /** Optional lead type; null when none is given. */
    val oclLeadType: OCLLeadType? = null,
)
