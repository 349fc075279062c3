/*
 * Bundles the callbacks that call-to-action buttons invoke, each receiving a click type and a
 * tracking breadcrumb.
 */
package com.elvotec.pdp.ui

import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType

/**
 * Call and tour default to no-ops, but contact defaults to null, so callers must null-check it
 * before invoking.
 */
data class CTAActionsPDP(
    val onCallClick: suspend (TrackingClickType, TrackingBreadcrumb) -> Unit = { _, _ ->
    },
    val onContactPropertyClick: ((TrackingClickType, TrackingBreadcrumb) -> Unit)? = null,
    val onRequestTourClick: (TrackingClickType, TrackingBreadcrumb) -> Unit = { _, _ ->
    }
)
