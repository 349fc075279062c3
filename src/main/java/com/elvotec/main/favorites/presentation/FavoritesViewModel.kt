/*
 * Backs the saved-listings screen by exposing the favorites use case's stream and forwarding user
 * actions to the use cases. The constructor's init block tags the tracking context with the
 * saved-listings screen name. Favorite toggles start a coroutine that calls toggleFavoriteAsync,
 * which this class takes from the interfaces it implements. Favorites and phone-calling errors
 * live in two mutable state flows that start from default-constructed values.
 */
package com.elvotec.main.favorites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsClickLoggingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FavoritesViewModel(
    override val favoritesUseCase: FavoritesUseCase,
    override val listingsUseCase: ListingsUseCase,
    val leadsUseCase: LeadsUseCase,
    override val trackingUseCase: TrackingUseCase
) : ViewModel(),
    FavoritingViewModel,
    LeadsClickLoggingViewModel,
    PhoneCallingViewModel,
    SharingViewModel {
    /**
     * Hands out the use case's own flow rather than a local copy, so the screen sees whatever the
     * use case emits.
     */
    val favorites: StateFlow<List<SavedListing>> = favoritesUseCase.favorites

    override val favoritesErrorState = MutableStateFlow(FavoritesError())

    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    /**
     * Runs at construction, so the screen parameter is already set before any method of this
     * instance can be called.
     */
    init {
        trackingUseCase.setContextParameter(
            name = TrackingParameterName.SCREEN,
            value = TrackingScreenName.SAVED_LISTINGS
        )
    }

    /**
     * Returns at once, and the toggle runs in viewModelScope, so it is cancelled if the view model
     * is cleared before it finishes.
     */
    fun toggleFavorite(listing: Listing) {
        viewModelScope.launch {
            toggleFavoriteAsync(listing)
        }
    }

    /**
     * Calls leadsUseCase synchronously and returns its answer for the given listing unchanged.
     */
    fun getSupportedTourType(listing: Listing): SupportedTourType = leadsUseCase.getSupportedTourType(listing)
}
