/*
 * Bundles lead callbacks into one parcelable value; both default to no-ops, and the message
 * builder's default returns an empty string.
 */
package com.elvotec.leads.requesttour.ui

import android.os.Parcelable
import com.elvotec.leads.requesttour.presentation.RequestATourDay
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeadsActions(
    val getTourSource: () -> Unit = {},
    val requestTourMessage: (String, List<RequestATourDay>, String) -> String = { _, _, _ -> "" }
): Parcelable
