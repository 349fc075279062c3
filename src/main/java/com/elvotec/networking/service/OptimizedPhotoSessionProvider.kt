package com.elvotec.networking.service

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.first

/**
 * Provides optimized photo session data for GraphQL queries.
 * Returns true with the stored session id if the feature is enabled and a session id is stored.
 * Returns false with "DISABLED" otherwise.
 */
class OptimizedPhotoSessionProvider(
    private val configuration: Configuration,
    private val localStorageService: LocalStorageService,
) {
    suspend operator fun invoke(): Pair<Boolean, String> {
        // The remote flag defaults to false, so the feature stays off until configuration enables
        // it.
        if (!configuration.boolean(RemoteConfigurationKeys.OPTIMIZED_PHOTOS_ENABLED, default = false)) {
            return false to "DISABLED"
        }
        // Stored session ID, may be absent
        val sessionId = localStorageService.zid.first()
        // A missing stored id falls back to the same disabled pair, so callers never receive an
        // enabled flag without a real id.
        return if (sessionId != null) true to sessionId else false to "DISABLED"
    }
}
