/*
 * Robolectric tests of the search results screen. Each one starts a session, launches the main
 * screen and waits for the stored location's listings before acting. The first switches to the map
 * and counts the pins drawn inside it. The second types a place and picks it from the type-ahead.
 * The third grants location permission and simulates a GPS fix, then asks for the current
 * location. The last two read the stored location's id through koin, which shows the search itself
 * changed and not only the screen.
 */
package com.elvotec.main

import android.Manifest
import android.location.Location as DeviceLocation
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.elvotec.domain.service.LocalStorageService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest : MainScreenTest() {

    /** The stored location's listings on the list, then their pins on the map. */
    @Test
    fun theLocationsListingsShowOnTheListAndOnTheMap() {
        session()
        launchMain()
        // The count heading and a known listing are both awaited, so the list has loaded before
        // the map toggle is tapped.
        waitForText("3 Properties")
        waitForText("Congress Lofts")

        compose.onNodeWithContentDescription("Map").performClick()
        waitForTag("srp_map")
        // A pin is a node inside the srp_map subtree whose content description contains a dollar
        // sign, so price text elsewhere on screen is not counted. Exactly three must match the
        // three properties listed.
        val pins = hasAnyAncestor(hasTestTag("srp_map")) and hasContentDescription("$", substring = true)
        compose.waitUntil(10_000) { compose.onAllNodes(pins).fetchSemanticsNodes().size == 3 }
    }

    /** A place typed into the search bar, picked from the type-ahead, becomes the search. */
    @Test
    fun aTypedPlaceBecomesTheSearch() {
        session()
        launchMain()
        waitForText("Congress Lofts")

        // The bar is tapped in the unmerged tree. The editable node, the one with a set-text
        // action, is then awaited before typing.
        compose.onNodeWithTag("srp_search_bar", useUnmergedTree = true).performClick()
        val field = hasTestTag("srp_search_bar") and hasSetTextAction()
        waitFor(field)
        node(field).performTextInput("Denver")
        // The type-ahead searches once typing pauses: the main looper's clock is moved past that pause
        // (polling alone moves it a frame at a time, too slowly on a busy machine).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitForText("Denver, CO")
        node(hasText("Denver, CO")).performClick()

        waitForText("Union Station Lofts")
        // The stored location must now carry the picked suggestion's id, so the search and not
        // only the list has changed.
        assertEquals("denver-co", koin.get<LocalStorageService>().location.value?.id)
    }

    /** "use my location" searches where the device is, once location is allowed. */
    @Test
    fun theDevicesLocationBecomesTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted and a GPS fix is simulated before the session and launch,
        // so the device position is already known when the button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            DeviceLocation(LocationManager.GPS_PROVIDER).apply { latitude = 39.753; longitude = -104.999 },
        )
        session()
        launchMain()
        waitForText("Congress Lofts")

        compose.onNodeWithContentDescription("Use Current Location").performClick()

        waitForText("Union Station Lofts")
        // A search from the device position is stored under the id CURRENTLOCATION, not a place
        // id.
        assertEquals("CURRENTLOCATION", koin.get<LocalStorageService>().location.value?.id)
    }
}
