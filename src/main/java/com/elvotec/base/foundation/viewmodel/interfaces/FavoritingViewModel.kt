/*
 * Toggles a listing's saved state, publishes the outcome as FavoritesError state and records a
 * tracking event. Implementers supply the configuration, both use cases and the state flow.
 * toggleFavoriteAsync reads the favorite status first, then toggles, updates the state and tracks.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Interface that handles the favorite clicking
 */
interface FavoritingViewModel {
    val configuration: Configuration
    val favoritesUseCase: FavoritesUseCase
    val trackingUseCase: TrackingUseCase
    val favoritesErrorState: MutableStateFlow<FavoritesError>

    /**
     * Passes false as the fallback to the configuration lookup.
     */
    fun isFavoriteAnimationEnabled(): Boolean {
        return configuration.boolean(RemoteConfigurationKeys.SAVED_ANIMATION_ENABLED, false)
    }

    /**
     * Restores the all-false default, hiding any error.
     */
    fun resetFavoritesError() {
        favoritesErrorState.update {
            FavoritesError()
        }
    }

    suspend fun toggleFavoriteAsync(listing: Listing, clickType: TrackingClickType? = null) {
        // Read before toggling, so an already-favorite listing logs UNFAVORITE.
        val event = if (favoritesUseCase.isFavorite(listing.id)) TrackingEvent.UNFAVORITE else TrackingEvent.FAVORITE

        // The toggle runs before update, whose lambda may re-run if the state changes
        // concurrently, so it is never repeated.
        val result = favoritesUseCase.toggleSavedListingState(listing)
        favoritesErrorState.update {
            // isFavorite comes from the passed listing, not from the toggle result.
            FavoritesError(showError = result is Failure, isFavorite = listing.isFavorite)
        }

        // CLICK_TYPE is added only when clickType is non-null.
        val eventPayload = mutableMapOf<TrackingParameterName, Any>(TrackingParameterName.LISTING to listing).apply {
            clickType?.let { put(TrackingParameterName.CLICK_TYPE, it) }
        }
        trackingUseCase.trackEvent(event, eventPayload)
    }
}
