/*
 * Robolectric tests of a signed-in user's Account tab: editing the profile, signing out and
 * deleting the account. setUp creates a fresh account through UserUseCase before the tab is shown,
 * then waits for its full name. Every test therefore starts signed in with a known name and
 * password. Results are checked on both sides, in what LocalStorageService holds and in what
 * UserService gets back from the server.
 */
package com.elvotec.main.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.elvotec.R
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.model.UserError
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.UserService
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A logged-in user edits the profile, logs out, deletes the account. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest : AccountTabTest() {
    /** Each test has its own account on the class's server. */
    private val email = "user-${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        // runBlocking makes the account exist before the tab is shown. The password used here is
        // the one the deletion test later tries to log in with.
        runBlocking { koin().get<UserUseCase>().userCreate("Casey", "Morgan", email, "long-password-1") }
        compose.showAccountTab()
        compose.waitFor(text = "Casey Morgan")
    }

    private fun storedUser() = koin().get<LocalStorageService>().user.value

    /** The confirming button of the dialog over the screen (the screen's own button comes first). */
    private fun tapLast(text: String) =
        compose.onAllNodes(hasText(text, ignoreCase = true) and hasClickAction()).onLast().performClick()

    @Test
    fun theProfileIsEditedOnTheServerAndTheCard() {
        compose.tap("profile_edit_link")
        compose.waitFor(tag = "save_btn")
        // Fields are found by their label text together with a set-text action. The first name is
        // cleared before typing, otherwise the new text would be added after the old name.
        compose.onNode(hasSetTextAction() and hasText(string(R.string.first_name))).run {
            performTextClearance()
            performTextInput("Cass")
        }
        compose.onNode(hasSetTextAction() and hasText(string(R.string.phone_optional))).performTextInput("5125550100")
        compose.tap("save_btn")

        compose.waitFor(text = "Cass Morgan")
        compose.waitFor(tag = "profile_phone_number")
        // The user is fetched back from the server. The cast to Success fails the test if that
        // fetch did not succeed.
        val fromServer = runBlocking { koin().get<UserService>().getUser() }
        assertEquals("Cass", (fromServer as Success).value.givenName)
        // The phone is read from the first value of the stored card flow, so both server and card
        // must hold the edit.
        assertEquals("5125550100", runBlocking { koin().get<LocalStorageService>().userCard.first()?.phone })
    }

    /** Editing only the name keeps the phone stored on the card. */
    @Test
    fun aNameEditKeepsTheStoredPhone() {
        // A card with a phone is stored before editing, so the test can show that a save changing
        // only the name leaves that phone as it was.
        runBlocking { koin().get<LocalStorageService>().updateUserCard(UserCard(firstName = "Casey", lastName = "Morgan", email = email, phone = "5125550100")) }
        compose.tap("profile_edit_link")
        compose.waitFor(tag = "save_btn")
        compose.onNode(hasSetTextAction() and hasText(string(R.string.first_name))).run {
            performTextClearance()
            performTextInput("Cass")
        }
        compose.tap("save_btn")

        // The sheet closes once the account and then the card are saved.
        compose.waitUntilStored { compose.onAllNodes(hasTestTag("save_btn")).fetchSemanticsNodes().isEmpty() }
        assertEquals("5125550100", runBlocking { koin().get<LocalStorageService>().userCard.first()?.phone })
    }

    @Test
    fun loggingOutLeavesAGuest() {
        // Sign Out opens a confirmation, and tapLast presses its button rather than the screen's
        // row of the same name.
        compose.tap("Sign Out")
        tapLast(string(R.string.sign_out))

        compose.waitFor(tag = "create_account_btn")
        assertTrue(storedUser().isGuest())
    }

    @Test
    fun aDeletedAccountIsGoneFromTheServer() {
        compose.tap("Delete My Account")
        tapLast(string(R.string.delete))

        compose.waitFor(text = string(R.string.account_deleted))
        compose.waitFor(tag = "create_account_btn")
        assertTrue(storedUser().isGuest())
        // Logging in with the deleted account's own password must fail with BAD_CREDENTIALS. This
        // shows the server dropped the account rather than the app only signing out.
        val login = runBlocking { koin().get<UserService>().login(email, "long-password-1") }
        assertEquals(UserError.BAD_CREDENTIALS, (login as Failure).reason.error)
    }
}
