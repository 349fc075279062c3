/*
 * Carries listing source details that can be passed around as a Parcelable.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MLSInfo(
    val id: String? = null,
    val isMls: Boolean = false,
    val brokerName: String? = null,
    val agentFirstName: String? = null,
    val agentLastName: String? = null,
    val feed: String? = null
) : Parcelable {
    /**
     * True when any of broker name, agent names or feed has non-blank text; id and isMls are not
     * checked.
     */
    val isNotEmpty: Boolean
        get() = !(brokerName.isNullOrBlank() && agentFirstName.isNullOrBlank() &&
                agentLastName.isNullOrBlank() && feed.isNullOrBlank())
}
