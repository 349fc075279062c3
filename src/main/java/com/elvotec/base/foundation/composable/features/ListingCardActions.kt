/*
 * Bundles the callbacks and flags a listing card uses, so one value can be passed down instead of
 * many separate lambdas.
 */
package com.elvotec.base.foundation.composable.features

import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing

/**
 * Every field has a default: no-op callbacks, an empty CTA map, no favorite animation and a
 * visible 3D button.
 */
data class ListingCardActions(
    val toggleFavorite: (Listing) -> Unit = {},
    val show3DGallery: (Listing) -> Unit = {},
    val shareProperty: (Listing) -> Unit = {},
    val interacted: (Listing) -> Unit = { _: Listing -> },
    val isFavoriteAnimationEnabled: Boolean = false,
    val getCTAs: (Listing) -> Map<CTAType, CTAData> = { _: Listing -> mutableMapOf<CTAType, CTAData>() },
    val show3DButton: Boolean = true,
)
