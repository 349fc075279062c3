/*
 * Counts this month's lead submissions for a listing through the persistence service and reports
 * whether there are any.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.persistence.PersistenceService
import com.elvotec.domain.service.TrackingService

class PersistenceUseCase(
    private val persistenceService: PersistenceService,
    private val trackingService: TrackingService,
) {
    suspend fun haveLeadSubmissionThisMonth(listingId: String): Boolean {
        try {
            // A count of 1 or more gives true. Any exception is sent to tracking and then falls
            // through to false.
            return persistenceService.haveLeadSubmissionThisMonth(listingId) > 0
        } catch (e: Exception) {
            trackingService.trackException(e)
        }
        return false
    }
}
