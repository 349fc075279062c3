package com.elvotec.domain.service

import com.elvotec.domain.model.Result

/**
 * Saves and removes the user's favorite listings on the server; each returns the listing id.
 */
interface FavoritesService {
    /**
     * Both take the listing id and return it on success.
     */
    suspend fun saveFavoriteListing(id: String): Result<Throwable, String>
    suspend fun removeFavoriteListing(id: String): Result<Throwable, String>
}
