/*
 * A Robolectric test that opens a listing's 3D tours from its map card, favorites the listing from
 * the tours dialog and opens one tour full screen. DENVER is passed to session so the map starts
 * on that search. shows inspects a node's drawn icon by reflection, which lets the test see the
 * heart turn from empty to filled. The tour tap starts an activity that Robolectric only records.
 * The test takes that intent from the shadow application and launches the full-screen gallery
 * itself to check the URL it loads.
 */
package com.elvotec.main

import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToNode
import com.elvotec.R
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.LocationSearchType
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.gallery.loadedUrl
import com.elvotec.gallery.ui.common.MediaGalleryFullscreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Denver, CO as the location search gives it. */
private val DENVER = Location(
    id = "denver-co", name = "Denver, CO", city = "Denver", state = "Colorado", stateAbbr = "CO",
    type = LocationSearchType.CITY, locationSlug = "denver-co", seoPath = "/colorado/denver-apartments",
)

@RunWith(RobolectricTestRunner::class)
class ThreeDTourTest : MainScreenTest() {

    // A getter, so the application is looked up at each use rather than once when the test object
    // is made.
    private val app get() = RuntimeEnvironment.getApplication()

    /** Whether the icon of [matcher]'s node draws the picture [drawable]: compose keeps it in the icon's painter. */
    private fun shows(matcher: SemanticsMatcher, drawable: Int): Boolean {
        // single throws unless exactly one modifier on the node is a PainterElement. The matched
        // node must therefore draw exactly one painted icon, and the class is recognised by its
        // simple name alone.
        val paint = node(matcher).fetchSemanticsNode().layoutInfo.getModifierInfo().map { it.modifier }
            .single { it.javaClass.simpleName == "PainterElement" }
        // getPainter is invoked reflectively on the element, then the painter's private image
        // field is read. The cast fails unless the painter is a BitmapPainter holding an
        // ImageBitmap.
        val painter = paint.javaClass.getDeclaredMethod("getPainter").apply { isAccessible = true }.invoke(paint)
        val image = BitmapPainter::class.java.getDeclaredField("image").apply { isAccessible = true }.get(painter) as ImageBitmap
        // sameAs compares dimensions, config and pixels. The icon therefore matches only if it was
        // decoded from the same resource at the same density.
        return image.asAndroidBitmap().sameAs(BitmapFactory.decodeResource(app.resources, drawable))
    }

    /** A map card's 3D tour button opens the listing's tours, with its heart; a tour opens full screen. */
    @Test
    fun aMapCardsToursOpenFullScreen() {
        session(DENVER, email = "jordan@example.com", password = "rent-secret-2")
        launchMain(StartFeature.SRP_MAP)
        // The pin is picked by its exact description, $1.4k, among the nodes inside the map.
        val pin = hasAnyAncestor(hasTestTag("srp_map")) and hasContentDescription("$1.4k")
        waitFor(pin)
        // The two Denver pins overlap at the search's zoom: the pin is tapped at its corner outside the other one.
        compose.onNode(pin).performTouchInput { click(Offset(2f, height - 2f)) }
        // The card is tagged with listing id 200001. Waiting for the tour button inside it shows
        // the corner tap opened that listing and not the overlapping pin's.
        waitFor(hasAnyAncestor(hasTestTag("listing_card_200001")) and hasContentDescription("View 3D tour"))
        node(hasContentDescription("View 3D tour")).performClick()
        waitForText("Lobby")

        // Limiting the match to nodes inside a dialog picks the tours dialog's heart.
        val heart = hasAnyAncestor(isDialog()) and hasContentDescription("Save this listing")
        assertTrue(shows(heart, R.drawable.ic_heart_empty))
        node(heart).performClick()
        // The filled heart is polled because the save completes after the click. Only then must
        // the favorites use case report listing 200001.
        compose.waitUntil(10_000) { shows(heart, R.drawable.ic_heart_filled) }
        assertTrue(koin.get<FavoritesUseCase>().isFavorite("200001"))

        // The list holding Lobby is scrolled until Two-bed model is present, so the item can be
        // clicked even if it started off screen.
        compose.onNode(hasScrollToNodeAction() and hasAnyChild(hasText("Lobby"))).performScrollToNode(hasText("Two-bed model"))
        node(hasText("Two-bed model")).performClick()
        // nextStartedActivity removes and returns the intent the tour tap recorded.
        val fullScreen = shadowOf(app).nextStartedActivity
        assertEquals(MediaGalleryFullscreenActivity::class.java.name, fullScreen.component?.className)
        // Launching the recorded intent runs the gallery with the extras the tap supplied, so
        // loadedUrl reflects the tour that was picked.
        launch<MediaGalleryFullscreenActivity>(fullScreen).onActivity {
            assertEquals("https://example.com/3d-tours/union-station-lofts/two-bed", it.loadedUrl())
        }
    }
}
