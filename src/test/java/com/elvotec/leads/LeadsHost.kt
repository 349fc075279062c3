package com.elvotec.leads

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.StubGraphQL
import com.elvotec.pdp.ui.PDPActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A leads test class: the stub GraphQL server for the class (a subclass with other remote settings
 * declares its own startServer), a Compose rule and the [LeadsHost], closed after each test.
 */
abstract class LeadsFlowTest {
    /**
     * A subclass that needs other remote settings declares its own startServer to hide these.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * Launches no activity of its own; [LeadsHost] opens them through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Made anew for each test, as JUnit makes a new instance per test.
     */
    internal val host = LeadsHost(compose)

    @After
    fun tearDown() {
        // Closes the last activity opened, so the next test starts without one.
        host.close()
    }
}

/**
 * What the leads tests share: a guest user and a listing from the stub GraphQL server, the property
 * page opened as the app opens it, and the Compose steps of a flow.
 */
internal class LeadsHost(private val compose: ComposeTestRule) {
    val context: android.content.Context = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<out Activity>? = null

    fun string(id: Int, vararg args: Any): String = context.getString(id, *args)

    /** The guest user (as the app's start makes it) and a listing as the app loads it. */
    fun listing(id: String): Listing = runBlocking {
        // The guest user is made first, as the app's start makes it. A result other than Success,
        // or a null listing, throws.
        GlobalContext.get().get<UserUseCase>().getGuestUser()
        (GlobalContext.get().get<ListingsUseCase>().getListingById(id) as Success).value!!
    }

    /** What the stub server stored of [kind]. */
    fun stored(kind: String) = StubGraphQL.server!!.stored(kind)

    /** The leads the stub server stored from [email], in order. */
    fun leadsOf(email: String) = stored("lead").filter { it["email"] == email }

    /** Opens [intent] as the only activity on screen. */
    fun <A : Activity> open(intent: Intent): ActivityScenario<A> {
        // Closes the previous activity, so only one is ever on screen.
        scenario?.close()
        return ActivityScenario.launch<A>(intent).also { scenario = it }
    }

    /** Opens the property page of [listing], taps the footer button [tag] and gives the intent it starts. */
    fun fromPropertyPage(listing: Listing, tag: String): Intent {
        val pdp = open<PDPActivity>(PDPActivity.newIntent(context, listing))
        tap(hasTestTag(tag))
        var started: Intent? = null
        // onActivity runs on the main thread; the `!!` below fails if the button started nothing.
        pdp.onActivity { started = shadowOf(it).nextStartedActivity }
        return started!!
    }

    fun waitFor(matcher: SemanticsMatcher, timeoutMs: Long = 20_000) =
        compose.waitUntil(timeoutMs) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun tap(matcher: SemanticsMatcher) {
        waitFor(matcher)
        // The first match is taken. performScrollTo fails on a node outside any scrollable
        // container, so that failure is ignored.
        compose.onAllNodes(matcher)[0].apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    fun tap(text: String) = tap(hasText(text) and hasClickAction())

    /** Waits for the node tagged [tag], also where its tag sits on a text merged into a button. */
    fun waitForTag(tag: String) = compose.waitUntil(20_000) {
        // The unmerged tree is searched because a tag on a text merged into a button is not found
        // in the merged one.
        compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun type(label: String, text: String) {
        waitFor(hasText(label))
        // Replaces the field's whole text rather than appending to it.
        compose.onAllNodes(hasText(label))[0].apply { runCatching { performScrollTo() } }.performTextReplacement(text)
        compose.waitForIdle()
    }

    /** Fills the name and e-mail fields of a lead form. */
    fun contactDetails(email: String) {
        // Every lead is sent under the same first and last name; the tests tell leads apart by
        // their e-mail.
        type(string(com.elvotec.R.string.first_name_mandatory), "Sam")
        type(string(com.elvotec.R.string.last_name_mandatory), "Park")
        type(string(com.elvotec.R.string.email_mandatory), email)
    }

    fun close() = scenario?.close()
}
