/*
 * Robolectric tests that run the implicit saved search workers through WorkManager against the
 * stub GraphQL server, started once with implicit_saved_search set to true. Each test signs in or
 * uses a guest, opts into pushes and stores a location. It then runs the day-one and day-two
 * requests with run, which requires each to end SUCCEEDED. Results are polled with await because
 * the saved-search list updates asynchronously. The server's own list is read through UserService
 * to check what was kept there.
 */
package com.elvotec.base.foundation.implicitsaved

import androidx.work.WorkInfo
import com.elvotec.base.foundation.notifications.AppUnderTest
import com.elvotec.base.foundation.notifications.AppUnderTest.await
import com.elvotec.base.foundation.notifications.AppUnderTest.get
import com.elvotec.base.foundation.notifications.AppUnderTest.settle
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.UserService
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.StubGraphQL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The automatic saved search for a signed-in user who takes pushes and has saved none: made on day
 * one of the user's search, made again on day two while the user has not touched it.
 */
@RunWith(RobolectricTestRunner::class)
class ImplicitSavedSearchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("implicit_saved_search" to true)

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * A getter, so the use case is fetched from Koin on each read rather than held.
     */
    private val savedSearches get() = get<SavedSearchUseCase>()

    @Test
    fun dayOneSavesTheSearchForPushesAndDayTwoMakesItAgain() {
        signInAndOptIn()

        run(ImplicitSavedSearchType.DayOne)
        // singleOrNull yields null until exactly one search exists, so await keeps polling through
        // an empty list.
        val first = await("implicit saved search") { savedSearches.savedSearches.value.singleOrNull() }
        assertTrue(first.isImplicit && first.notificationPush && !first.notificationEmail)
        // The id is stored after the list updates.
        await("stored implicit id") { runBlocking { savedSearches.getImplicitSavedSearchId().first() }?.takeIf { it == first.id } }

        run(ImplicitSavedSearchType.DayTwo)
        // Waits until the single search has an id other than the first one, which shows the
        // day-two run made a new search.
        val second = await("new implicit saved search") { savedSearches.savedSearches.value.singleOrNull()?.takeIf { it.id != first.id } }
        // The server must hold only the new search, so the day-one search was removed there as
        // well.
        assertEquals(listOf(second.id), serverSavedSearches().map(SavedSearch::id))
    }

    @Test
    fun dayTwoLeavesASearchTheUserChanged() {
        signInAndOptIn()
        run(ImplicitSavedSearchType.DayOne)
        val first = await("implicit saved search") { savedSearches.savedSearches.value.singleOrNull() }
        runBlocking { // as the edit screen does
            // Renaming the search and turning email on makes it differ from what day one made.
            val edited = savedSearches.updateSavedSearch(first.id, "My Austin search", notificationsEmail = true, notificationsPush = true)
            // Stores the server's answer locally, as the edit screen does. The cast fails the test
            // if the update did not succeed.
            savedSearches.updateStoredSavedSearch((edited as Success).value)
        }

        run(ImplicitSavedSearchType.DayTwo)
        // Nothing observable marks the end of this run, so settle runs the looper for a fixed time
        // before the check.
        settle()

        // The server still holds only the first search, so day two neither removed nor replaced
        // it.
        assertEquals(listOf(first.id), serverSavedSearches().map(SavedSearch::id))
    }

    @Test
    fun aGuestGetsNone() {
        runBlocking { get<UserUseCase>().getGuestUser() }
        runBlocking { get<LocalStorageService>().pushNotificationOptedIn(true) }
        AppUnderTest.storeLocation()

        run(ImplicitSavedSearchType.DayOne)
        settle()

        // The list stays empty for a guest, even with pushes opted in and a location stored.
        assertEquals(emptyList<SavedSearch>(), savedSearches.savedSearches.value)
    }

    private fun signInAndOptIn() {
        runBlocking { get<UserUseCase>().login("jordan@example.com", "rent-secret-2") }
        runBlocking { get<LocalStorageService>().pushNotificationOptedIn(true) }
        AppUnderTest.storeLocation()
    }

    /** The searches the server keeps for the user. */
    private fun serverSavedSearches(): List<SavedSearch> =
        (runBlocking { get<UserService>().getUser() } as Success).value.savedSearches

    /**
     * Fails unless the worker ends SUCCEEDED, so a failed or cancelled run stops the test at this
     * point.
     */
    private fun run(type: ImplicitSavedSearchType) =
        assertEquals(WorkInfo.State.SUCCEEDED, AppUnderTest.runWork(ImplicitSavedSearchWorker.implicitSavedRequest(type)))
}
