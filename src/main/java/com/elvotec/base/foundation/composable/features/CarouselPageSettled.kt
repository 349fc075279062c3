/*
 * Reports a settled carousel page by invoking the supplied interaction callback.
 */
package com.elvotec.base.foundation.composable.features

internal suspend fun carouselPageSettled(
    carouselInteracted: () -> Unit,
    page: Int
) {
    carouselInteracted()
}
