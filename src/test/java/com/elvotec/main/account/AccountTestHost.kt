package com.elvotec.main.account

import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.elvotec.base.foundation.composeRuleChain
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.launcher.StubGraphQL
import com.elvotec.main.account.ui.AccountScreen
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext

/**
 * The Koin of the running test's Application.
 */
fun koin() = GlobalContext.get()

/** What the app's start does before the Account tab shows: a guest user of the server is stored. */
fun startAsGuest() = runBlocking { koin().get<UserUseCase>().getGuestUser() }

/** A test of the Account tab: the stub server runs for the class, each test starts with a guest. */
abstract class AccountTabTest {
    companion object {
        /**
         * One server per class: tests in a class share its accounts, hence fresh e-mails where one
         * is created.
         */
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * The first of the pair is the rule chain JUnit applies; the second is the compose rule inside
     * it.
     */
    private val rules = composeRuleChain()

    @get:Rule
    val chain = rules.first
    protected val compose = rules.second

    @Before
    fun startWithAGuest() {
        // Stored before any content shows, so every test starts from a guest.
        startAsGuest()
    }

    protected fun string(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)
}

/** The Account tab as the main screen's navigation shows it, with its view models from Koin. */
fun ComposeContentTestRule.showAccountTab() = setContent {
    // The Koin of this test's Application (compose keeps the first one it met otherwise).
    KoinContext(GlobalContext.get()) { AppTheme {
        AccountScreen(
            accountViewModel = koinViewModel(),
            signUpViewModel = koinViewModel(),
            loginViewModel = koinViewModel(),
            socialLoginViewModel = koinViewModel(),
            appSettingsViewModel = koinViewModel(),
            privacyDataViewModel = koinViewModel(),
            bottomNavigationActions = BottomNavigationActions(
                onBottomBarSearchClick = {},
                onBottomBarFavoritesClick = {},
                onBottomBarAccountClick = {},
            ),
        )
    } }
}

/**
 * Waits up to 15 s. A tag wins over text when both are given, and passing neither throws on
 * text!!.
 */
fun ComposeContentTestRule.waitFor(tag: String? = null, text: String? = null) = waitUntil(15_000) {
    val matcher = if (tag != null) hasTestTag(tag) else hasText(text!!, substring = true)
    // Unmerged tree, so tags on inner nodes count; one or more matches ends the wait.
    onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/**
 * Appends to whatever the field holds; nothing is cleared first.
 */
fun SemanticsNodeInteractionsProvider.type(tag: String, text: String) =
    onNodeWithTag(tag, useUnmergedTree = true).performTextInput(text)

/** Taps the tagged node, scrolled into view first where it sits in a scrolling column. */
fun SemanticsNodeInteractionsProvider.tap(tag: String) =
    onNodeWithTag(tag, useUnmergedTree = true).apply { runCatching { performScrollTo() } }.performClick()

/** Taps the link at the end of a centred line of text ("Already have an account?  Log In"). */
fun SemanticsNodeInteractionsProvider.tapTrailingLink(text: String) =
    onNode(hasText(text, substring = true) and !hasText(text), useUnmergedTree = true)
        .apply { runCatching { performScrollTo() } }.performTouchInput { click(percentOffset(0.62f, 0.5f)) }

/** Logs in through the Account tab's login sheet. */
fun ComposeContentTestRule.logIn(email: String, password: String) {
    // The button must show before typing, or the fields would not be there yet.
    tapTrailingLink("Log In")
    waitFor(tag = "log_in_button")
    type("Email Address", email)
    type("Password", password)
    tap("log_in_button")
}

/** Waits for what the app stores in the background, letting the main thread run meanwhile. */
fun ComposeContentTestRule.waitUntilStored(condition: () -> Boolean) {
    // 300 rounds of 50 ms, about 15 s plus idle time, which matches waitFor.
    repeat(300) {
        // Lets Compose and the main looper run the work that does the storing before the check.
        waitForIdle()
        if (condition()) return
        Thread.sleep(50)
    }
    // Fails the test when the condition never held.
    error("not stored")
}
