/*
 * Tests LocalStorageRepository and LocalStorageServiceImpl built as the app builds them, over a
 * DataStore, shared preferences and a files manager. Each newRepository gets its own IO scope, and
 * closeAll cancels and joins every scope, so a repository opened afterwards reads the same files
 * as a new process would. The tests cover values surviving that reopen, the move of an old
 * preferences file and old shared-preference keys into the store, and the ordering and uniqueness
 * of favorites and saved searches.
 */
package com.elvotec.local

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.preferencesOf
import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Functionality
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserAccountType
import com.google.gson.Gson
import java.io.File
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.sink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests build their own storage and Koin, not the app's.
@Config(application = Application::class)
class LocalStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = Gson()
    /**
     * Every scope handed to a DataStore, so all can be cancelled before a new repository opens the
     * same file, and again at teardown.
     */
    private val scopes = mutableListOf<CoroutineScope>()
    /**
     * Errors the DataStore reports through its callback; the migration test expects exactly one.
     */
    private val tracked = mutableListOf<Throwable>()

    /** A repository as the app builds it; each has its own DataStore scope, as a new process would. */
    private fun newRepository(): LocalStorageRepository {
        // SupervisorJob keeps one failed child from cancelling the whole scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob()).also { scopes += it }
        return LocalStorageRepository(
            localDataStore(context, gson, { tracked += it }, scope),
            RentSharedPreferences(context, gson),
            RentLocalFilesManager(context),
        )
    }

    /**
     * Cancelling and joining waits until each store's work has stopped; DataStore allows one
     * active instance per file in a process, so a reopen within a test depends on this.
     */
    private fun closeAll() = runBlocking { scopes.forEach { it.coroutineContext.job.cancelAndJoin() } }

    @After
    fun tearDown() = closeAll()

    @Test
    fun storedValuesAreReadByANewInstance() = runBlocking {
        val first = newRepository()
        val service = LocalStorageServiceImpl(first, Clock.System)
        val location = Location(id = "loc", city = "Austin", lat = 30.2, lng = -97.7)
        val filters = Filters(price = Range(1000.0, 2000.0))
        // The Apple account id u7 is read back below as u7/apple.
        service.updateUser(User(zid = "zid-1", accountType = UserAccountType.Apple("u7")))
        service.storeSort(Sort.PRICE_HIGH_TO_LOW)
        service.storeAppTheme(AppTheme.DARK)
        service.storeLocation(location)
        service.storeFilters(filters)
        service.dismissCostAndFeesAnnouncement()
        // A 4 by 4 bitmap, so the width read after reloading is 4.
        service.setUserAvatar(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) {}
        // Captured before closing so the reopened repository can be shown to keep the same local
        // user id.
        val localUserId = first.localUserId.first()
        closeAll()

        val repository = newRepository()
        val again = LocalStorageServiceImpl(repository, Clock.System)
        assertEquals("zid-1", again.zid.first())
        assertEquals("u7/apple", again.userAccountType.first()?.id)
        assertEquals(Sort.PRICE_HIGH_TO_LOW, again.sort.first())
        assertEquals(AppTheme.DARK, again.appTheme.first())
        assertEquals(location, again.location.value)
        assertEquals(filters, again.filters.value)
        assertTrue(again.costAndFeesAnnouncementDismissed.first() != null)
        assertEquals(localUserId, repository.localUserId.first())
        again.loadAvatar {}
        assertEquals(4, again.userAvatar.value?.width)
        // After deletion a fresh load leaves the avatar null.
        again.deleteAvatar {}
        again.loadAvatar {}
        assertNull(again.userAvatar.value)
    }

    @Test
    fun oldDataStoreFileAndSharedPreferencesMoveIntoTheStore() = runBlocking {
        val oldFile = File(context.filesDir, "datastore/settings.preferences_pb")
        oldFile.parentFile!!.mkdirs()
        // Writes the old preferences file holding only the user zid, which the new repository must
        // take over and then delete.
        oldFile.sink().buffer().use { PreferencesSerializer.writeTo(preferencesOf(userZidKey to "old-zid"), it) }
        // Old keys in several forms: JSON strings, a semicolon-separated list, an int for a flag,
        // a value that is not a flag and a broken JSON object.
        context.getSharedPreferences(RENT_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("APP_THEME", "\"LIGHT\"")
            .putString("FUNCTIONALITIES", "SRP_COHORT;IMPLICIT_SAVED_SEARCH")
            .putInt("PUSH_NOTIFICATIONS_OPTED_IN", 1)
            .putString("SEEN_LISTINGS", "[\"a\",\"b\"]")
            .putString("SHARE_USAGE_DATA", "yes")
            .putString("SAVED_SORT", "\"PRICE_LOW_TO_HIGH\"")
            .putString("USER_CARD", "{not json")
            .putString("SAVED_LOCATION", gson.toJson(Location(city = "Reno")))
            .commit()

        val repository = newRepository()
        assertEquals("old-zid", repository.zid.first())
        assertEquals(AppTheme.LIGHT, repository.appTheme.first())
        assertEquals(setOf(Functionality.SRP_COHORT, Functionality.IMPLICIT_SAVED_SEARCH), repository.getFunctionalities().first())
        assertEquals(true, repository.pushNotificationsOptedIn.first())
        assertEquals(setOf("a", "b"), repository.seenListings.first())
        // The stored value yes reads back as null.
        assertNull(repository.shareUsageData.first())
        assertEquals(Sort.PRICE_LOW_TO_HIGH, repository.sort.first())
        // The broken user card reads as null and is the one error passed to tracked.
        assertNull(repository.userCard.first())
        assertEquals(1, tracked.size)
        assertEquals("Reno", repository.location.value?.city)
        assertFalse(oldFile.exists())
        val left = context.getSharedPreferences(RENT_PREFERENCES, Context.MODE_PRIVATE).all.keys
        // SAVED_LOCATION is the only key left in shared preferences, while the location still
        // reads as Reno.
        assertEquals(setOf("SAVED_LOCATION"), left)
    }

    @Test
    fun favoritesAreUniqueByListingAndRemovingTheImplicitSearchClearsItsId() = runBlocking {
        val service = LocalStorageServiceImpl(newRepository(), Clock.System)
        service.addFavorite(Listing(id = "A"))
        service.addFavorite(Listing(id = "B"))
        service.addFavorite(Listing(id = "A"))
        // Adding A a second time leaves a single A, and the order comes out B then A.
        assertEquals(listOf("B", "A"), service.favorites.value.map { it.listing.id })
        assertEquals("B", service.removeFavorite("B")?.listing?.id)
        // Removing an id that is no longer present returns null.
        assertNull(service.removeFavorite("B"))

        service.addSavedSearch(SavedSearch(id = 1, name = "one", location = Location()))
        service.addSavedSearch(SavedSearch(id = 2, name = "two", location = Location()))
        service.storeImplicitSavedSearchId(2)
        // Saved searches come out newest first.
        assertEquals(listOf(2, 1), service.savedSearches.value.map { it.id })
        service.removeSavedSearch(2)
        // Removing the search whose id was stored as the implicit one clears that stored id.
        assertNull(service.implicitSavedSearchId.first())
        assertEquals(listOf(1), service.savedSearches.value.map { it.id })
    }
}
