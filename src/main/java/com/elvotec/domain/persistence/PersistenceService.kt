/*
 * Declares suspend calls that store favorites, notifications, screen views and lead submissions,
 * plus one lookup of this month's leads by listing.
 */
package com.elvotec.domain.persistence

import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.persistence.entity.ScreenView

interface PersistenceService {

    suspend fun insertFavoriteListing(favoriteListing: FavoriteListing)

    suspend fun insertNotification(notification: Notification): Long

    /**
     * Takes only a listing id; the month is chosen by the implementation, not the caller.
     */
    suspend fun haveLeadSubmissionThisMonth(listingId: String): Int

    suspend fun insertScreenView(screenViewEvent: ScreenView)

    suspend fun insertLeadSubmission(leadSubmission: LeadSubmission)

}
