/*
 * Each test opens the property details screen in an ActivityScenario, waits until its sections
 * have loaded, scrolls to one section and acts through Compose semantics. It then checks the next
 * text on screen, the intent the page started (taken from the Robolectric shadow of the activity),
 * or what the server or Koin holds. Two @Before steps run first: one loads the user through
 * UserUseCase, the other points koin-compose at the current Koin. Link tests go through
 * DeeplinkActivity instead and collect the intents it starts.
 */
package com.elvotec.pdp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.elvotec.R
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.gallery.loadedUrl
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.ui.common.MediaGalleryFullscreenActivity
import com.elvotec.launcher.StubGraphQL
import com.elvotec.launcher.ui.DeeplinkActivity
import com.elvotec.pdp.presentation.features.PDPFeatureType
import com.elvotec.pdp.ui.PDPActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The property details page as a card or a link opens it: the app's Application and Koin graph
 * against the stub GraphQL server, a stub listing, and the intents the page hands to other apps.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PDPActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * createEmptyComposeRule starts no activity; the tests launch activities through
     * ActivityScenario, and the rule only finds nodes and waits on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A function rather than a stored value, so each call reaches the Koin started by the current
     * test's Application.
     */
    private fun koin() = GlobalContext.get()
    private lateinit var scenario: ActivityScenario<PDPActivity>

    @Before
    fun guestUser() {
        // Runs before every test, so each page opens after the user has been loaded.
        runBlocking { koin().get<UserUseCase>().loadUser() }
    }

    /**
     * koin-compose keeps the root scope of the first Koin it meets as the default of LocalKoinScope;
     * each test's Application starts a new Koin, so the default is pointed at the current one.
     */
    @Before
    fun composeKoinScope() {
        // Reflection reaches LocalKoinScope's default value holder and replaces its
        // current$delegate field with a lazy that reads the current root scope. Both field names
        // are private library details, so this step breaks if they change.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
            .apply { isAccessible = true }.get(LocalKoinScope)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
            .set(holder, lazy { koin().scopeRegistry.rootScope })
    }

    @After
    fun closePage() {
        // A test that fails before launching leaves scenario uninitialised; the check keeps close
        // from throwing and hiding that failure.
        if (::scenario.isInitialized) scenario.close()
    }

    private fun open(id: String = "100001"): Listing {
        // The page's intent is built from a Listing object, so the listing is fetched first and
        // returned for tests that compare its id.
        val listing = runBlocking { (koin().get<ListingsService>().getListingById(id) as Success).value }
        show(PDPActivity.newIntent(app, listing, TrackingScreenName.SRP_LIST))
        return listing
    }

    private fun show(intent: Intent) {
        scenario = ActivityScenario.launch(intent)
        // The details have loaded once their sections are in the page's list.
        compose.waitUntil(10_000) {
            runCatching {
                compose.onNodeWithTag("pdp_content").fetchSemanticsNode()
                    .config[SemanticsProperties.IndexForKey](PDPFeatureType.FLOOR_PLANS) >= 0
            }.getOrDefault(false)
        }
    }

    private fun waitFor(text: String) = try {
        // With substring set, the text may be part of a longer node text; on timeout, the whole
        // semantics tree is printed into the AssertionError to show what was on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("'$text' is not shown:\n" + compose.onAllNodes(isRoot()).printToString(maxDepth = 100), e)
    }

    /** Brings [section] of the page into view once the details have loaded. */
    private fun scrollTo(section: PDPFeatureType) = compose.waitUntil(10_000) {
        // performScrollToKey throws while the list or the key is not there yet, so the scroll is
        // retried until it succeeds or 10 seconds pass.
        runCatching { compose.onNodeWithTag("pdp_content").performScrollToKey(section) }.isSuccess
    }

    /** Clicks through the node's own click action, wherever the page has scrolled it. */
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    private fun startedActivity(): Intent {
        // Waiting for idle first lets the click be handled before the shadow is asked;
        // nextStartedActivity hands out each started intent only once.
        compose.waitForIdle()
        var started: Intent? = null
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        return started ?: error("the page started no activity")
    }

    /** The intent a chooser offers, or the intent itself. */
    private fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: this

    /** Another app that handles [filter] (a dialer, an e-mail app). */
    private fun installApp(filter: IntentFilter) {
        val component = ComponentName("com.example.other", "com.example.other.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(component)
            // Implicit intents passed to startActivity only match activities that declare the
            // DEFAULT category, so it is added to the filter.
            addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /** The screens the launcher opens for a listing's link, as a shared link starts the app. */
    private fun openLink(url: String): List<Intent> {
        // The AppUpdateManager binding in the current Koin is replaced before DeeplinkActivity is
        // built, so the launcher resolves this one.
        koin().loadModules(listOf(module { single<AppUpdateManager> { FakeAppUpdateManager(app) } }))
        val launcher = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        val opened = mutableListOf<Intent>()
        // Each poll idles the main looper for 50 ms so the launcher's work can run, then moves
        // every intent started so far into opened; the wait ends once at least one has arrived, or
        // fails after 30 seconds.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            generateSequence { shadowOf(launcher).nextStartedActivity }.toCollection(opened).isNotEmpty()
        }
        return opened
    }

    @Test
    fun aListingLinkOpensItsDetailsWithSimilarListings() {
        // Exactly one of the intents the link produced must target PDPActivity; that intent is
        // then shown like any other.
        val pdp = openLink("https://${app.getString(R.string.host_url)}/apartments/texas/austin/congress-lofts-4-100001")
            .single { it.component?.className == PDPActivity::class.java.name }
        show(pdp)

        scrollTo(PDPFeatureType.OFFICE_HOURS)
        waitFor(app.getString(R.string.office_hours))
        scrollTo(PDPFeatureType.SIMILAR_PROPERTIES)
        waitFor("Rainey Street Flats")
    }

    @Test
    fun photosOpenInTheGalleryAndFullScreen() {
        val listing = open()

        // The counter opens the gallery, and its photo tagged gallery_photo_1 leads to the
        // full-screen activity with GALLERY_INDEX 1; the default of -1 would show that the extra
        // was missing.
        compose.onNodeWithText("1 / 3").performClick()
        compose.onNodeWithTag("gallery_photo_1").performClick()
        val fullScreen = startedActivity()
        assertEquals(MediaGalleryFullscreenActivity::class.java.name, fullScreen.component?.className)
        assertEquals(1, fullScreen.getIntExtra("GALLERY_INDEX", -1))

        // The page is closed so that the full-screen activity can be launched on its own to check
        // its close button.
        scenario.close()
        ActivityScenario.launch<MediaGalleryFullscreenActivity>(
            MediaGalleryFullscreenActivity.newIntent(app, listing, MediaGalleryMode.Photos, 1)
        ).use {
            compose.onNodeWithContentDescription(app.getString(R.string.close_button_content_description)).assertExists()
        }
    }

    @Test
    fun aVideoPlaysFullScreenOnItsUrl() {
        open("200001")

        scrollTo(PDPFeatureType.TOURS_VIDEO)
        waitFor("Two-bed model")
        // The video follows the two tours in the section's row, past the screen's edge.
        compose.onNode(hasScrollToNodeAction() and hasAnySibling(hasText(app.getString(R.string.tours_and_videos))))
            .performScrollToNode(hasText("Union Station Lofts tour"))
        compose.onNodeWithText("Union Station Lofts tour").tap()
        val video = startedActivity()
        assertEquals(MediaGalleryFullscreenActivity::class.java.name, video.component?.className)
        assertEquals(MediaGalleryMode.VideoTour, video.getParcelableExtra("GALLERY_MODE", MediaGalleryMode::class.java))

        scenario.close()
        // The intent the page started is relaunched, so the URL checked is the one the page passed
        // on.
        ActivityScenario.launch<MediaGalleryFullscreenActivity>(video).use {
            compose.waitForIdle()
            it.onActivity { gallery ->
                assertEquals("https://example.com/videos/union-station-lofts-tour.mp4", gallery.loadedUrl())
            }
        }
    }

    @Test
    fun directionsGoToTheMapsApp() {
        open()

        scrollTo(PDPFeatureType.LOCATION)
        compose.onNodeWithText("Get Directions").tap()
        val directions = startedActivity().chosen()
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The directions must be a VIEW on a google.navigation URI whose query starts with the
        // listing's street.
        assertTrue(directions.data.toString().startsWith("google.navigation:q=501+Congress+Ave"))
    }

    @Test
    fun theAddressOpensTheListingsMap() {
        open()

        compose.onNodeWithTag("pdp_item_full_address").tap()
        val close = app.getString(R.string.close_button_content_description)
        // A node with the close description marks the map sheet as shown; only then is its street
        // view tab chosen.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(close).fetchSemanticsNodes().isNotEmpty() }
        // The map sheet has its own map and street view tabs, beside the location section's.
        compose.onAllNodesWithText(app.getString(R.string.street_view)).onLast().performClick()
        waitFor(app.getString(R.string.not_available))
    }

    @Test
    fun sharingHandsTheListingsLinkToTheChooser() {
        val listing = open()

        compose.onNodeWithContentDescription(app.getString(R.string.ic_share_this_listing_content_desc)).performClick()
        val share = startedActivity().chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the listing id is checked within the shared text, not the whole link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(listing.id))
    }

    @Test
    fun callingDialsTheProperty() {
        // The handler is registered before the page opens. The test expects a direct ACTION_DIAL
        // intent, not a chooser, as it does not call chosen.
        installApp(IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        open()

        scrollTo(PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP)
        // The number appears in more than one node, so the first is tapped; the dial data must
        // carry the digits alone.
        compose.onAllNodesWithText("(512) 555-0101").onFirst().tap()
        val dial = startedActivity()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5125550101", dial.data.toString())
    }

    @Test
    fun reportingWritesAnEmailToTheListingsTeam() {
        installApp(IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        open()

        scrollTo(PDPFeatureType.REPORT_LISTING)
        compose.onNodeWithText(app.getString(R.string.feature_report_listing)).tap()
        val email = startedActivity()
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The recipient list must hold exactly one address, the report_listing_email string.
        assertEquals(app.getString(R.string.report_listing_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun theHeartSavesTheListing() {
        val listing = open()

        // Once saved, the heart's tag changes from favoriteHeartEmpty to favoriteHeart;
        // FavoritesUseCase is checked too, so both the screen and the stored favorite are covered.
        compose.onNodeWithTag("favoriteHeartEmpty").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("favoriteHeart").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(koin().get<FavoritesUseCase>().isFavorite(listing.id))
    }

    @Test
    fun aFloorPlanOpensWithItsUnits() {
        open()

        scrollTo(PDPFeatureType.FLOOR_PLANS)
        compose.onAllNodesWithText("The Studio").onFirst().tap()
        waitFor("100001-101")
    }

    @Test
    fun theFeesLinkOpensTheCalculatorWithTheListingsFees() {
        open()

        scrollTo(PDPFeatureType.FLOOR_PLANS)
        // substring lets the link text hold more than these words, and onFirst allows for several
        // floor plans showing it.
        compose.onAllNodesWithText("View breakdown", substring = true).onFirst().tap()
        waitFor("Move-in fees")
    }

    @Test
    fun detailsThatFailToLoadShowTheErrorView() {
        val listing = runBlocking { (koin().get<ListingsService>().getListingById("100001") as Success).value }
        // A real listing is copied under an id the server is expected not to know, so the page
        // gets a complete Listing while its details request fails.
        scenario = ActivityScenario.launch(PDPActivity.newIntent(app, listing.copy(id = "999999"), TrackingScreenName.SRP_LIST))

        val message = app.getString(R.string.something_went_wrong_try_again_error_message)
        compose.waitUntil(10_000) {
            // The error text sits inside the page's list, so scrolling to it is retried until it
            // succeeds, and only then is it waited for.
            runCatching { compose.onNodeWithTag("pdp_content").performScrollToNode(hasText(message)) }.isSuccess
        }
        waitFor(message)
    }

    /**
     * Several nodes can share a tag, so the first match is used.
     */
    private fun inlineField(tag: String) = compose.onAllNodesWithTag(tag).onFirst()

    /** Types [email] (then clears it when [clear]) and fills the other fields after it. */
    private fun fillInlineForm(email: String, clear: Boolean = false) {
        scrollTo(PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP)
        inlineField("Email").performTextInput(email)
        // Typing and then clearing leaves the field empty after input; the test expects the
        // enter_your_email message in that case.
        if (clear) inlineField("Email").performTextClearance()
        inlineField("First Name").performTextInput("Ana")
        inlineField("Last Name").performTextInput("Lopez")
        // The phone field is found as the first editable node showing the phone_mandatory text.
        compose.onAllNodes(hasSetTextAction() and hasText(app.getString(R.string.phone_mandatory))).onFirst()
            .performTextInput("5125550123")
    }

    /** The form's own send button (the page's footer has one that only scrolls to the form). */
    private fun sendButton() =
        compose.onAllNodes(hasText(app.getString(R.string.send_message)) and !hasTestTag("footer_send_email_btn")).onFirst()

    @Test
    fun theInlineFormAsksForAnEmail() {
        open()
        fillInlineForm("x", clear = true)
        waitFor(app.getString(R.string.enter_your_email))
        // All other fields are filled, so the disabled button is due to the empty email.
        sendButton().assertIsNotEnabled()
    }

    @Test
    fun theInlineFormSendsALead() {
        open()
        fillInlineForm("ana@example.com")
        sendButton().tap()

        // Stored lead records are read from the server and filtered by the typed email, so only
        // this form's lead is counted.
        val leads = { StubGraphQL.server!!.stored("lead").filter { it["email"] == "ana@example.com" } }
        compose.waitUntil(10_000) { leads().isNotEmpty() }
        // single fails if the form sent more than one lead for that email.
        assertEquals("100001", leads().single()["listingId"])
    }
}
