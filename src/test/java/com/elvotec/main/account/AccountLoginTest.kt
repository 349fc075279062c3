/*
 * Robolectric tests of e-mail login from the Account tab. A correct password shows the profile and
 * stores the user. A wrong one shows the bad-input message and leaves a guest. Forgot-password
 * carries the address typed at login into the reset screen. storedUser reads whatever
 * LocalStorageService holds at that moment, so every check follows a wait for the screen the
 * action leads to.
 */
package com.elvotec.main.account

import com.elvotec.R
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.LocalStorageService
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in with e-mail and password from the Account tab, and resetting a forgotten one. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest : AccountTabTest() {
    private fun storedUser() = koin().get<LocalStorageService>().user.value

    @Test
    fun aUserOfTheServerLogsInAndSeesTheirProfile() {
        compose.showAccountTab()

        compose.logIn("riley@example.com", "rent-secret-1")

        // Both the profile field tag and the full name are awaited before the stored user is read.
        compose.waitFor(tag = "profile_first_name")
        compose.waitFor(text = "Riley Parker")
        assertEquals("riley@example.com", storedUser()?.email)
        assertTrue(!storedUser().isGuest())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysAGuest() {
        compose.showAccountTab()

        compose.logIn("riley@example.com", "not-the-password")

        compose.waitFor(text = string(R.string.login_bad_input_message))
        // The error text is awaited first, so the guest check runs only after the failed login has
        // been answered.
        assertTrue(storedUser().isGuest())
    }

    @Test
    fun aForgottenPasswordIsResetForTheEmailTypedAtLogIn() {
        compose.showAccountTab()
        compose.tapTrailingLink("Log In")
        compose.waitFor(tag = "log_in_button")
        // The address is typed on the login form before forgot-password is tapped, because the
        // reset screen is expected to take it from there.
        compose.type("Email Address", "jordan@example.com")

        compose.onNodeWithText(string(R.string.forgot_password)).performClick()
        compose.waitFor(tag = "continue_btn")
        // The reset screen must already show the address typed at login, searched in the unmerged
        // tree.
        compose.onNodeWithText("jordan@example.com", useUnmergedTree = true).assertExists()
        compose.tap("continue_btn")

        compose.waitFor(text = string(R.string.reset_password_success_message))
    }
}
