/*
 * Carries tracking origin, breadcrumb and tour label text; the favorite animation flag defaults to
 * off.
 */
package com.elvotec.leads.ocl.presentation

import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName

data class OneClickLeadData(
    val originatingScreen: TrackingScreenName,
    val breadcrumb: TrackingBreadcrumb,
    val isOCLFavoriteAnimationEnabled: Boolean = false,
    val requestTourLabel: String,
)
