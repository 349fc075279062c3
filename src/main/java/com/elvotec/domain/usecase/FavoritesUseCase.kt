/*
 * Keeps favourite listings in local storage in step with the remote favourites service through
 * optimistic updates: the local change is made first, the remote call follows, and a remote
 * failure undoes the local change. On success the listing id is returned. favorites exposes the
 * local list.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.FavoritesService
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.StateFlow

class FavoritesUseCase(
    private val favoritesService: FavoritesService,
    private val localStorageService: LocalStorageService
) {
    /**
     * The direction is chosen from the passed listing's own isFavorite flag, not from local
     * storage.
     */
    suspend fun toggleSavedListingState(listing: Listing): Result<Throwable, String> {
        return if (listing.isFavorite) {
            removeSavedListing(listing)
        } else {
            saveListing(listing)
        }
    }

    fun isFavorite(listingId: String): Boolean {
        return localStorageService.isFavorite(listingId)
    }

    suspend fun saveListing(listing: Listing): Result<Throwable, String> {
        localStorageService.addFavorite(listing)
        return when (val savedListing = favoritesService.saveFavoriteListing(listing.id)) {
            is Failure -> {
                localStorageService.removeFavorite(listing.id)
                savedListing
            }
            is Success -> Success(listing.id)
        }
    }

    private suspend fun removeSavedListing(listing: Listing): Result<Throwable, String> {
        // The removed entry is kept so it can be restored if the remote call fails. If nothing was
        // stored, nothing is restored.
        val favorite = localStorageService.removeFavorite(listing.id)
        return when (val removedListing = favoritesService.removeFavoriteListing(listing.id)) {
            is Failure -> {
                if (favorite != null) localStorageService.addFavorite(favorite)
                removedListing
            }
            is Success -> Success(listing.id)
        }
    }

    val favorites: StateFlow<List<SavedListing>> = localStorageService.favorites
}
