/*
 * Implements the domain's PersistenceService by forwarding each method shown unchanged to
 * PersistenceRepository. Callers therefore depend on the interface rather than on Room or DAO
 * types. No validation, threading or error handling is added here. Failures from the repository
 * reach the caller as they are.
 */
package com.elvotec.persistence

import com.elvotec.domain.persistence.PersistenceService
import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.persistence.entity.ScreenView

/**
 * Internal, so code outside this module must reach it through the PersistenceService interface.
 */
internal class PersistenceServiceImp(private val repository: PersistenceRepository) :
    PersistenceService {
    override suspend fun insertScreenView(screenViewEvent: ScreenView) =
        repository.insertScreenView(screenViewEvent)

    override suspend fun insertLeadSubmission(leadSubmission: LeadSubmission) =
        repository.insertLeadSubmission(leadSubmission)

    override suspend fun insertFavoriteListing(favoriteListing: FavoriteListing) =
        repository.insertFavoriteListing(favoriteListing)

    override suspend fun insertNotification(notification: Notification) =
        repository.insertNotification(notification)

    /**
     * Passes the repository's count back as is, so 0 still means no lead this month.
     */
    override suspend fun haveLeadSubmissionThisMonth(listingId: String): Int =
        repository.haveLeadSubmissionThisMonth(listingId)

}
