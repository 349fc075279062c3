/*
 * Show and hide callbacks for the map carousel, both no-ops by default.
 */
package com.elvotec.main.srp.presentation

data class RentMapCarouselActions(
    val showCarousel: (String) -> Unit = {},
    val hideCarousel: () -> Unit = {},
)
