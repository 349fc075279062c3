/*
 * Builds Google sign-in requests and revokes Google account access, reading the server client id
 * from configuration under GOOGLE_AUTH_CLIENT_ID. googleDeleteAccount builds a sign-in client from
 * getGoogleSignInOptions and reports the asynchronous revoke result through its callbacks.
 */
package com.elvotec.main.account.utils

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.usecase.TrackingUseCase

class SocialAccountUtils(
    private val configuration: Configuration,
    private val trackingUseCase: TrackingUseCase
) {

    /**
     * Auto-select is always enabled; filterByAuthorizedAccount decides whether only accounts
     * already authorized for this app are offered, and the nonce is passed through unchanged.
     */
    fun googleIdOption(nonce: String, filterByAuthorizedAccount: Boolean) = GetGoogleIdOption
        .Builder()
        .setFilterByAuthorizedAccounts(filterByAuthorizedAccount)
        .setServerClientId(configuration.string(GOOGLE_AUTH_CLIENT_ID))
        .setAutoSelectEnabled(true)
        .setNonce(nonce)
        .build()

    fun googleDeleteAccount(context: Context, onFailure: () -> Unit, onSuccess: () -> Unit) {
        GoogleSignIn.getClient(context, getGoogleSignInOptions()).revokeAccess()
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener {
                // Failures are sent to tracking before the caller's onFailure runs; success calls
                // onSuccess with nothing tracked.
                trackingUseCase.trackException(it)
                onFailure()
            }
    }

    private fun getGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(configuration.string(GOOGLE_AUTH_CLIENT_ID))
            .requestEmail()
            .build()
    }

}
