/*
 * Bundles listing call-to-action callbacks; callProperty suspends, and onContactPropertyClick
 * defaults to null.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.model.Listing

data class CTABaseActions(
    val callProperty: (suspend (Listing) -> Unit)? = {},
    val onContactPropertyClick: ((Listing) -> Unit)? = null,
    val requestTour: (Listing) -> Unit = { }
)
