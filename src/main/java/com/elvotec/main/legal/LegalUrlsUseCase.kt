/*
 * Parses the LEGAL_URLS configuration entry into LegalUrls when invoked, not when collected, and
 * emits it as a one-value flow.
 */
package com.elvotec.main.legal

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LegalUrlsUseCase(
    private val configuration: Configuration,
) {
    operator fun invoke(): Flow<LegalUrls?> {
        val legalUrls =
            configuration.fromJson(RemoteConfigurationKeys.LEGAL_URLS, LegalUrls::class.java)
        // A null parse becomes an empty LegalUrls, so the flow never emits null.
        return flowOf(legalUrls ?: LegalUrls())
    }
}
