/*
 * Gives the persistence layer one object over AppDatabase. Each insert fetches the matching DAO
 * and passes the entity straight through. The lead query supplies a start-of-month bound: today
 * moved to day 1 at 00:00. On the 17th, for example, the bound is the 1st at midnight. That value
 * goes through toEpochMilli and is wrapped in a Date.
 */
package com.elvotec.persistence

import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.persistence.entity.ScreenView
import com.elvotec.persistence.trackingadapters.toEpochMilli
import java.time.LocalDate
import java.util.Date

class PersistenceRepository(private val appDatabase: AppDatabase) {
    suspend fun insertScreenView(screenViewEvent: ScreenView) {
        appDatabase.screenViewEventDao().insert(screenViewEvent)
    }

    suspend fun insertLeadSubmission(leadSubmission: LeadSubmission) {
        appDatabase.leadSubmissionDao().insert(leadSubmission)
    }

    suspend fun insertFavoriteListing(favoriteListing: FavoriteListing) {
        appDatabase.favoriteListingDao().insert(favoriteListing)
    }

    /**
     * Expression body, so it returns whatever NotificationDao.insert returns; the three inserts
     * above discard their result.
     */
    suspend fun insertNotification(notification: Notification) =
        appDatabase.notificationDao().insert(notification)

    /**
     * Counts the leads stored since the start of the current month in local time; 0 means none
     * found.
     */
    suspend fun haveLeadSubmissionThisMonth(listingId: String): Int =
        appDatabase.leadSubmissionDao().haveLeadThisMonth(
            listingId,
            Date(LocalDate.now().withDayOfMonth(1).atStartOfDay().toEpochMilli())
        )


}
