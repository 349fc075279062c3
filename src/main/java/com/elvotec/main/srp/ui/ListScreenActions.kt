/*
 * Bundles the list screen's callbacks; only onSort and the dismiss callback need values.
 */
package com.elvotec.main.srp.ui

import com.elvotec.domain.model.Sort

data class ListScreenActions(
    val loadListings: (isEnforced:Boolean) -> Unit = {},
    val onSort: (Sort?) -> Unit,
    val onFiltersClick: () -> Unit = {},
    val onCostsAndFeesAnnouncementDismiss: () -> Unit
)
