/*
 * Robolectric tests of AccountSheet shown on its own, as search and Saved show it. showSheet sets
 * it as the whole content, inside the global Koin context and the app theme, with an onDismiss
 * that sets dismissed. Each test signs in through the sheet, polls until that flag is set, then
 * checks the user LocalStorageService stored.
 */
package com.elvotec.main.account

import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.ui.AccountSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The sign-in sheet that search and Saved open over their screens. */
@RunWith(RobolectricTestRunner::class)
class AccountSheetTest : AccountTabTest() {
    /**
     * Set only by the sheet's onDismiss, so it turns true when the sheet asks to close.
     */
    private var dismissed = false

    private fun showSheet() = compose.setContent {
        // KoinContext gives the composable the global Koin instance, the same one storedUser reads
        // from afterwards.
        KoinContext(GlobalContext.get()) { AppTheme {
            AccountSheet(originatingScreen = TrackingScreenName.SRP_LIST, onDismiss = { dismissed = true })
        } }
    }

    private fun storedUser() = koin().get<LocalStorageService>().user.value

    @Test
    fun loggingInClosesTheSheet() {
        showSheet()
        compose.waitFor(tag = "login_page_title")
        compose.type("Email Address", "riley@example.com")
        compose.type("Password", "rent-secret-1")
        compose.tap("log_in_button")

        // The sheet closing is the signal that sign-in finished, so the stored user is read only
        // after it.
        compose.waitUntilStored { dismissed }
        assertEquals("riley@example.com", storedUser()?.email)
    }

    @Test
    fun anAccountCreatedFromTheSheetIsSignedInAndTheSheetCloses() {
        showSheet()
        compose.tapTrailingLink(string(R.string.create_one))
        compose.waitFor(tag = "create_account_button")
        compose.type("First Name", "Dana")
        compose.type("Last Name", "Lee")
        // nanoTime makes the address new on every run, so creation is not refused as already in
        // use.
        compose.type("Email Address", "dana-${System.nanoTime()}@example.com")
        compose.type("Password", "long-password-1")
        compose.type("Confirm Password", "long-password-1")
        compose.tap("create_account_button")

        compose.waitUntilStored { dismissed }
        assertTrue(!storedUser().isGuest())
    }
}
