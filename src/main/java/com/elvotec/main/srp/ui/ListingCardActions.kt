/*
 * Bundles listing-card callbacks, each receiving the Listing it acts on; favorite and 3D-gallery
 * handlers default to no-ops.
 */
package com.elvotec.main.srp.ui

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SupportedTourType

data class ListingCardActions(
    val toggleFavorite: (Listing) -> Unit = { _ -> },
    val show3DGallery: (Listing) -> Unit = { _ -> },
    val shareProperty: (Listing) -> Unit,
    val callProperty: (suspend (Listing) -> Unit)?,
    val getSupportedTourType: (Listing) -> SupportedTourType,
    val requestTour: (Listing) -> Unit,
    val scheduleTour: (Listing) -> Unit,
    val interacted: (Listing) -> Unit
)
