/*
 * Robolectric tests of the Account tab's settings rows, each starting from the tab shown in setUp.
 * Choices made in sheets are checked in LocalStorageService flows, polling until the stored value
 * changes. Links and mails are checked through the intents Robolectric records instead of starting
 * other apps. Each tap is followed by exactly one read of those intents, in the same order.
 */
package com.elvotec.main.account

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.elvotec.R
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Account tab's settings: theme, privacy, legal links, licences, feedback mail, rate us. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : AccountTabTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        compose.showAccountTab()
    }

    private fun storage() = koin().get<LocalStorageService>()

    /**
     * Each call removes the oldest recorded intent, so reads must match taps one for one.
     */
    private fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun theChosenThemeIsStoredWhenDone() {
        compose.tap("set_app_theme")
        compose.waitFor(tag = "app_theme_page_title")
        compose.onNodeWithText(string(R.string.dark_mode)).performClick()
        compose.onNodeWithText(string(R.string.done)).performClick()

        // The stored theme flow is polled until it reads DARK, since the write may not land at
        // once after Done.
        compose.waitUntilStored { runBlocking { storage().appTheme.first() } == AppTheme.DARK }
    }

    @Test
    fun thePrivacySheetStoresTheUsageDataChoice() {
        compose.tap("Privacy and Data")
        compose.waitFor(tag = "Privacy Policy")
        // The privacy sheet's only toggleable node is tapped once, and the stored usage-data
        // choice must then read false.
        compose.onNode(isToggleable()).performClick()

        compose.waitUntilStored { runBlocking { storage().shareUsageData.first() } == false }
    }

    @Test
    fun theLicencesAndTheLegalPagesOpen() {
        compose.tap("Open Source Licenses")
        compose.waitFor(text = string(R.string.open_source_licenses_message))
        // A library name in the licence list shows the list itself loaded, not only its message.
        compose.waitFor(text = "accompanist")
        compose.onNodeWithText(string(R.string.cancel)).performClick()

        compose.tap("Terms of Use")
        // Each legal row records one intent whose data is that page's URI, read right after its
        // tap.
        assertEquals(Uri.parse("https://rentals.elvotec.example/terms"), nextStartedActivity()?.data)
        compose.tap("MLS Disclosures")
        assertEquals(Uri.parse("https://rentals.elvotec.example/mls"), nextStartedActivity()?.data)
    }

    @Test
    fun feedbackGoesToTheMailAppAndRatingToPlay() {
        // A mail activity is registered for mailto SENDTO intents, so the feedback tap has an app
        // to resolve to. Only a package and a name are needed for that.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, mailApp)

        compose.onNodeWithText(string(R.string.send_feedback)).performScrollTo().performClick()
        // !! fails the test here if the feedback tap recorded no intent.
        val feedback = nextStartedActivity()!!
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        // The support address must be the single recipient in EXTRA_EMAIL.
        assertEquals(string(R.string.support_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())

        compose.onNodeWithText(string(R.string.rate_us)).performScrollTo().performClick()
        // Rating opens the market details URI for this app's own package name.
        assertEquals("market://details?id=${app.packageName}", nextStartedActivity()?.dataString)
        // The screen's version line names the build the feedback mail names.
        compose.onNodeWithTag("app_version_and_build").performScrollTo().assertTextContains("(4674)", substring = true)
    }
}
