/*
 * Round-trips rows through the Room database: entities go in through PersistenceServiceImp over
 * PersistenceRepository and come back out through the DAOs of the same AppDatabase. The database
 * is built by name, so it lives in a file that outlasts close(), which the third test uses to
 * reopen it. Expected ids count from 1 in insertion order, so each test relies on tables that
 * start empty.
 */
package com.elvotec.persistence

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.persistence.entity.ScreenView
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * runBlocking calls the DAOs on the test thread, hence main-thread queries are allowed; each
     * call opens a new handle on the same named file.
     */
    private fun open(): AppDatabase = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, DATABASE_NAME
    ).allowMainThreadQueries().build()

    /**
     * A var so a test can swap in a reopened database; close() then closes whichever handle is
     * current.
     */
    private var db = open()
    private val service = PersistenceServiceImp(PersistenceRepository(db))

    @After
    fun close() = db.close()

    @Test
    fun eachDaoReturnsWhatTheServiceStored() = runBlocking {
        assertTrue(db is AppDatabase_Impl)
        val now = Date()
        service.insertScreenView(ScreenView(screen = "SRP", timestamp = now))
        service.insertScreenView(ScreenView(screen = "PDP", timestamp = now, listingId = "L1"))
        service.insertFavoriteListing(FavoriteListing(timestamp = now, listingId = "L1", value = true))
        service.insertLeadSubmission(LeadSubmission(timestamp = now, listingId = "L1", type = "email"))
        val notification = Notification(listingId = "L1", campaignId = "c1", createdAt = now)
        val notificationId = service.insertNotification(notification).toInt()

        // SRP was inserted first and took id 1, so the PDP view is row 2, and the filter by screen
        // returns it alone.
        assertEquals(listOf(ScreenView(2, "PDP", now, "L1")), db.screenViewEventDao().getByScreen("PDP"))
        assertEquals(2, db.screenViewEventDao().getAll().first().size)
        assertEquals(FavoriteListing(1, now, "L1", true), db.favoriteListingDao().getAll().first().single())
        assertEquals(LeadSubmission(1, now, "L1", "email"), db.leadSubmissionDao().getById(1))
        assertEquals(notification.copy(id = notificationId), db.notificationDao().getById(notificationId))
        assertEquals(1, service.haveLeadSubmissionThisMonth("L1"))
    }

    @Test
    fun leadsCountOnlyFromTheStartOfThisMonthForThatListing() = runBlocking {
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay()
        // The last second of the previous month in local time: the start of this month minus one
        // second, turned into epoch milliseconds through the system zone.
        val lastMonth = Date(monthStart.minusSeconds(1).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        service.insertLeadSubmission(LeadSubmission(timestamp = lastMonth, listingId = "L1", type = "phone"))
        service.insertLeadSubmission(LeadSubmission(timestamp = Date(), listingId = "L2", type = "phone"))
        // Zero: the L1 lead is one second too old, and the current lead is for L2.
        assertEquals(0, service.haveLeadSubmissionThisMonth("L1"))
        service.insertLeadSubmission(LeadSubmission(timestamp = Date(), listingId = "L1", type = "tour"))
        assertEquals(1, service.haveLeadSubmissionThisMonth("L1"))
    }

    @Test
    fun updatesAndDeletesByIdAndKeepRowsAcrossReopening() = runBlocking {
        val dao = db.notificationDao()
        val first = Notification(createdAt = Date(1_000))
        val id = dao.insert(first).toInt()
        // Inserting the same object twice yields two rows with distinct generated ids.
        val second = dao.insert(first).toInt()
        dao.update(first.copy(id = id, openedAt = Date(2_000)))
        dao.delete(first.copy(id = second))
        db.close()
        db = open()
        assertEquals(listOf(first.copy(id = id, openedAt = Date(2_000))), db.notificationDao().getAll().first())
        // AUTOINCREMENT: a deleted id is not handed out again.
        assertEquals(second + 1, db.notificationDao().insert(first).toInt())
    }
}
