/*
 * Robolectric tests of Google sign-in from the Account tab. GoogleAccount builds the credential an
 * account picker would return, with an unsigned ID token whose payload carries the e-mail and
 * names. ShadowCredentialManager.handOver queues that credential before the button is tapped. The
 * first test writes a small PNG as the profile picture, then checks the user, the account type and
 * the saved avatar. The second taps with nothing handed over and reads the recorded requests to
 * see the order of account filters.
 */
package com.elvotec.main.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.elvotec.R
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.LocalStorageService
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.credentials.ShadowCredentialManager

/**
 * Signing in with Google. The host's Credential Manager answers as a device with no Google
 * account (stubs' ShadowCredentialManager); a test plays the account picker and hands one over.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest : AccountTabTest() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded as on a device
    fun theGoogleAccountOfTheIdTokenIsSignedInWithItsPicture() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // An 8 by 8 solid red ARGB bitmap is compressed as a quality-100 PNG into the cache, so
        // the picture URI points to a real, decodable file.
        val picture = File(app.cacheDir, "alex.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.showAccountTab()

        // The credential is queued before the tap, so it is ready when sign-in asks for one.
        ShadowCredentialManager.handOver(GoogleAccount("alex@example.com", "Alex", "Kim", Uri.fromFile(picture)).credential)
        compose.tap("google_sign_in_btn")

        compose.waitFor(text = "Alex Kim")
        val user = koin().get<LocalStorageService>().user.value
        assertEquals("alex@example.com", user?.email)
        assertEquals(UserAccountType.Google, user?.accountType)
        // The account's picture is the avatar, kept in the app's files.
        assertNotNull(koin().get<LocalStorageService>().userAvatar.value)
        // The avatar must be both held in storage and written as avatar.png in the app's private
        // images directory.
        assertTrue(File(app.getDir("images", Context.MODE_PRIVATE), "avatar.png").exists())
    }

    @Test
    fun withNoGoogleAccountTheUserIsToldAfterAskingForAnyAccount() {
        compose.showAccountTab()
        // Requests are cleared after the tab is shown, so only those made by the sign-in tap are
        // counted.
        ShadowCredentialManager.requests.clear()

        compose.tap("google_sign_in_btn")

        compose.waitFor(text = string(R.string.no_google_account_message))
        // Only accounts already used with the app are asked for first, then any account.
        val filters = ShadowCredentialManager.requests.map { (it.credentialOptions.single() as GetGoogleIdOption).filterByAuthorizedAccounts }
        assertEquals(listOf(true, false), filters)
        assertEquals(null, koin().get<LocalStorageService>().user.value?.email)
    }

    /** A Google account as the device's account picker hands it over. */
    private class GoogleAccount(email: String, givenName: String, familyName: String, picture: Uri) {
        /**
         * The values go into the JSON unescaped, so they must contain no quotes or backslashes.
         */
        private val payload = """{"email":"$email","given_name":"$givenName","family_name":"$familyName"}"""

        /** An ID token as Google issues it: its payload names the person (the stub server reads it). */
        private val idToken = listOf("""{"alg":"none"}""", payload, "").joinToString(".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        /**
         * The credential's id is the e-mail, and the picture URI travels with it for the avatar.
         */
        val credential = GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken).setProfilePictureUri(picture).build()
    }
}
