/*
 * Robolectric tests of the create-account form on the Account tab. setUp opens the form and waits
 * for its button, and fillIn types all five fields. The tests check three cases. A new account
 * must be stored locally and be able to log in on the server. An address already taken must be
 * refused. A short or mismatched password must leave the button disabled.
 */
package com.elvotec.main.account

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithTag
import com.elvotec.R
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.UserService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Creating an account from the Account tab. */
@RunWith(RobolectricTestRunner::class)
class AccountSignUpTest : AccountTabTest() {
    @Before
    fun setUp() {
        compose.showAccountTab()
        compose.tap("create_account_btn")
        compose.waitFor(tag = "create_account_button")
    }

    /**
     * The confirmation defaults to the password, so a plain call fills both fields alike.
     */
    private fun fillIn(email: String, password: String, confirmation: String = password) {
        compose.type("First Name", "Sam")
        compose.type("Last Name", "Rivera")
        compose.type("Email Address", email)
        compose.type("Password", password)
        compose.type("Confirm Password", confirmation)
    }

    @Test
    fun aNewAccountIsCreatedAndSignedIn() {
        fillIn("sam@example.com", "long-password-1")
        compose.tap("create_account_button")

        // The full name on the profile is awaited before the stored user is read.
        compose.waitFor(text = "Sam Rivera")
        val user = koin().get<LocalStorageService>().user.value
        assertEquals("sam@example.com", user?.email)
        assertTrue(!user.isGuest())
        // The server knows the account by its password.
        val login = runBlocking { koin().get<UserService>().login("sam@example.com", "long-password-1") }
        assertEquals("Sam", (login as Success).value.givenName)
    }

    @Test
    fun anEmailInUseIsRefused() {
        // This address already has an account, so creation must fail with the in-use message and
        // leave the stored user a guest.
        fillIn("jordan@example.com", "long-password-1")
        compose.tap("create_account_button")

        compose.waitFor(text = string(R.string.signup_email_in_use_error_message))
        assertTrue(koin().get<LocalStorageService>().user.value.isGuest())
    }

    @Test
    fun aShortOrUnconfirmedPasswordKeepsTheButtonOff() {
        fillIn("sam@example.com", "short")
        // A five-character password brings up the size message, and the button stays disabled.
        compose.waitFor(text = string(R.string.password_size))
        compose.onNodeWithTag("create_account_button", useUnmergedTree = true).assertIsNotEnabled()

        // The password field gets more text while the confirmation still reads short. The two no
        // longer match, so the button must remain disabled.
        compose.type("Password", "-and-longer")
        compose.onNodeWithTag("create_account_button", useUnmergedTree = true).assertIsNotEnabled()
    }
}
