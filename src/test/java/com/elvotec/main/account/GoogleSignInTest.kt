package com.elvotec.main.account

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PrepareGetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.test.core.app.ApplicationProvider
import com.elvotec.R
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.LocalStorageService
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.io.File
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * E35: signing in with Google. No credential provider answers under Robolectric, so a test hands
 * the app a Credential Manager that returns a Google ID token, as the account picker would.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest : AccountTabTest() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded as on a device
    fun theGoogleAccountOfTheIdTokenIsSignedInWithItsPicture() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val picture = File(app.cacheDir, "alex.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picker = AccountPicker(GoogleAccount("alex@example.com", "Alex", "Kim", Uri.fromFile(picture)))
        koin().loadModules(listOf(module { factory<CredentialManager> { picker } }))
        compose.showAccountTab()

        compose.tap("google_sign_in_btn")

        compose.waitFor(text = "Alex Kim")
        val user = koin().get<LocalStorageService>().user.value
        assertEquals("alex@example.com", user?.email)
        assertEquals(UserAccountType.Google, user?.accountType)
        // The account's picture is the avatar, kept in the app's files.
        assertNotNull(koin().get<LocalStorageService>().userAvatar.value)
        assertTrue(File(app.getDir("images", Context.MODE_PRIVATE), "avatar.png").exists())
        // Only accounts already used with the app are offered first.
        assertEquals(true, (picker.requests.first().credentialOptions.single() as GetGoogleIdOption).filterByAuthorizedAccounts)
    }

    @Test
    fun withNoGoogleAccountTheUserIsToldAfterAskingForAnyAccount() {
        val picker = AccountPicker(account = null)
        koin().loadModules(listOf(module { factory<CredentialManager> { picker } }))
        compose.showAccountTab()

        compose.tap("google_sign_in_btn")

        compose.waitFor(text = string(R.string.no_google_account_message))
        val filters = picker.requests.map { (it.credentialOptions.single() as GetGoogleIdOption).filterByAuthorizedAccounts }
        assertEquals(listOf(true, false), filters)
        assertEquals(null, koin().get<LocalStorageService>().user.value?.email)
    }

    private class GoogleAccount(val email: String, givenName: String, familyName: String, val picture: Uri? = null) {
        private val payload = """{"email":"$email","given_name":"$givenName","family_name":"$familyName"}"""

        /** An ID token as Google issues it: its payload names the person (the stub server reads it). */
        val idToken = listOf("""{"alg":"none"}""", payload, "").joinToString(".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }

    /** The device's account picker, holding one Google account or none. */
    private class AccountPicker(private val account: GoogleAccount?) : CredentialManager {
        val requests = mutableListOf<GetCredentialRequest>()

        override fun getCredentialAsync(
            context: Context,
            request: GetCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
        ) {
            requests += request
            executor.execute {
                if (account == null) {
                    callback.onError(NoCredentialException())
                } else {
                    val credential = GoogleIdTokenCredential.Builder().setId(account.email).setIdToken(account.idToken)
                        .setProfilePictureUri(account.picture).build()
                    callback.onResult(GetCredentialResponse(credential))
                }
            }
        }

        override fun getCredentialAsync(
            context: Context,
            pendingGetCredentialHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
        ) = error("not asked")

        override fun prepareGetCredentialAsync(
            request: GetCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>,
        ) = error("not asked")

        override fun createCredentialAsync(
            context: Context,
            request: CreateCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
        ) = error("not asked")

        override fun clearCredentialStateAsync(
            request: ClearCredentialStateRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: CredentialManagerCallback<Void?, ClearCredentialException>,
        ) = executor.execute { callback.onResult(null) }

        override fun createSettingsPendingIntent(): PendingIntent = error("not asked")
    }
}
