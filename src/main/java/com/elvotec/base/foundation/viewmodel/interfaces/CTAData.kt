/*
 * Describes one call-to-action: a title, an optional icon and test tag, and plain and suspending
 * handlers taking an optional click type and breadcrumb.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType

data class CTAData(
    val title: String,
    val action: (TrackingClickType?, TrackingBreadcrumb?) -> Unit = { clickType, breadcrumb -> },
    val asyncAction: suspend (TrackingClickType?, TrackingBreadcrumb?) -> Unit  = { clickType, breadcrumb -> },
    val iconRes: Int? = null,
    val testTag: String? = null,
)
