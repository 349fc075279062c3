/*
 * Runs social sign-in for the account screens and reports progress through a single state flow.
 * googleSignIn sets Loading, then signInWithGoogle asks the CredentialManager for a Google ID
 * token, first with filterByAuthorizedAccount set and, if that request throws, once more without
 * it. A valid token goes either straight to socialLogin or, when the profile has a picture URL,
 * through handleSocialSignIn, which tries to save the picture as the avatar and then logs in.
 * socialLogin calls the user use case, tracks a LOGIN event on success and ends in LoginSuccess or
 * Error. The click methods only send tracking events and leave the state alone.
 */
package com.elvotec.main.account.presentation

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.toBitmap
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.elvotec.base.foundation.utils.downloadImage
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedSocialProvider
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.account.ui.SocialAccountOptions
import com.elvotec.main.account.utils.SocialAccountUtils
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * trackingUseCase is an override because ScreenTrackingViewModel requires it; the other
 * dependencies are plain constructor values.
 */
class SocialLoginViewModel(
    val userUseCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase,
    val configuration: Configuration,
    private val socialAccountUtils: SocialAccountUtils,
    private val credentialManager: CredentialManager,
) : ViewModel(), ScreenTrackingViewModel {

    /**
     * Only this class writes the state; collectors see it through the read-only state below.
     */
    private val _state: MutableStateFlow<SocialAccountState> =
        MutableStateFlow(SocialAccountState.Idle)
    val state: StateFlow<SocialAccountState> = _state

    /**
     * StateFlow replays its latest value to new collectors, so LoginSuccess or Error stays visible
     * until the screen resets it here.
     */
    fun resetState() {
        _state.value = SocialAccountState.Idle
    }

    /**
     * The flag is read on every call, so it follows the current configuration; the default true
     * applies when no value is supplied for the key.
     */
    fun socialAccountsOptions(): SocialAccountOptions {
        return SocialAccountOptions(
            isGoogleSignInEnabled = configuration.boolean(
                key = RemoteConfigurationKeys.GOOGLE_SIGNIN_ENABLED,
                default = true
            )
        )
    }

    /**
     * screenName overrides only the SCREEN parameter: with screenName null and originatingScreen
     * X, both SCREEN and ORIGINATING_SCREEN are X.
     */
    fun socialLogin(
        token: String,
        socialProvider: SupportedSocialProvider,
        originatingScreen: TrackingScreenName,
        screenName: TrackingScreenName? = null
    ) {
        viewModelScope.launch {
            // Set here as well as in googleSignIn, so callers that pass a token directly also see
            // Loading.
            _state.value = SocialAccountState.Loading
            val response = userUseCase.socialLogin(
                token = token,
                socialProvider = socialProvider
            )
            // There are only two outcomes: Success tracks LOGIN and then posts LoginSuccess, and
            // Failure posts the use case's error as is.
            when (val result = response.response) {
                is Success -> {
                    trackingUseCase.trackEvent(
                        event = TrackingEvent.LOGIN,
                        parameters = mapOf(
                            TrackingParameterName.SCREEN to (screenName ?: originatingScreen),
                            TrackingParameterName.ORIGINATING_SCREEN to originatingScreen,
                            TrackingParameterName.IDENTITY_TYPE to socialProvider.name,
                        )
                    )
                    _state.value = SocialAccountState.LoginSuccess
                }
                is Failure -> {
                    _state.value = SocialAccountState.Error(result.reason.error)
                }
            }
        }
    }

    /**
     * Loading is posted on the caller's thread before the coroutine is launched, so the UI can
     * react at once.
     */
    fun googleSignIn(context: Context, originatingScreen: TrackingScreenName) {
        _state.value = SocialAccountState.Loading
        signInWithGoogle(
            context = context,
            originatingScreen = originatingScreen,
            filterByAuthorizedAccount = true
        )
    }

    /**
     * This method recurses at most once: the retry passes filterByAuthorizedAccount = false, so
     * its own failure reaches the else branch and there are at most two credential requests.
     */
    private fun signInWithGoogle(
        context: Context,
        originatingScreen: TrackingScreenName,
        filterByAuthorizedAccount: Boolean,
    ) {
        viewModelScope.launch {
            try {
                // Each attempt, the retry included, gets a fresh random nonce for its Google ID
                // option.
                val nonce = UUID.randomUUID().toString()
                val googleIdOption = socialAccountUtils.googleIdOption(
                    nonce = nonce,
                    filterByAuthorizedAccount = filterByAuthorizedAccount
                )
                val request =
                    GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
                // getCredential suspends while the system credential UI is shown. Failures,
                // including the user cancelling, arrive as GetCredentialException subclasses and
                // are handled by the outer catch.
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )

                val credential = result.credential
                // Only a CustomCredential of the Google ID token type is accepted. Any other
                // credential is logged and ends in GENERIC_ERROR without a retry.
                if (credential !is CustomCredential || credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    trackingUseCase.trackException(Exception("Bad credential type result while trying to sign in with Google"))
                    _state.value = SocialAccountState.Error(GenericError.GENERIC_ERROR)
                    // This exits the launched coroutine only; no login is attempted.
                    return@launch
                }

                try {
                    // Parsing the credential bundle can throw GoogleIdTokenParsingException, which
                    // is mapped to GENERIC_ERROR below.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val profilePictureUrl = googleIdTokenCredential.profilePictureUri?.toString()

                    // Without a picture URL, login starts at once. Otherwise the avatar step runs
                    // first and still ends in a login.
                    if (profilePictureUrl == null) {
                        socialLogin(
                            token = googleIdTokenCredential.idToken,
                            socialProvider = SupportedSocialProvider.Google,
                            originatingScreen = originatingScreen
                        )
                    } else {
                        handleSocialSignIn(
                            context = context,
                            url = profilePictureUrl,
                            token = googleIdTokenCredential.idToken,
                            socialProvider = SupportedSocialProvider.Google,
                            originatingScreen = originatingScreen,
                        )
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    trackingUseCase.trackException(e)
                    _state.value = SocialAccountState.Error(GenericError.GENERIC_ERROR)
                }
            } catch (e: GetCredentialException) {
                // A cancel on the first, filtered attempt also leads to this retry, so the user
                // can be asked a second time.
                if (filterByAuthorizedAccount) {
                    // Retry offering all Google accounts, not only previously authorized ones
                    signInWithGoogle(
                        context = context,
                        originatingScreen = originatingScreen,
                        filterByAuthorizedAccount = false
                    )
                } else {
                    // This is reached only after the unfiltered attempt fails, so it is reported
                    // as no usable Google account.
                    trackingUseCase.trackException(e)
                    _state.value = SocialAccountState.Error(GenericError.NO_GOOGLE_ACCOUNT)
                }
            }
        }
    }

    /**
     * The three click trackers differ only in the CLICK_TYPE value.
     */
    fun trackGoogleSignInButtonClick(originatingScreen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.GOOGLE,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    fun trackEmailSignInButtonClick(originatingScreen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.EMAIL,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    fun trackCreateAccountButtonClick(originatingScreen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SIGN_UP,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    /**
     * Every path through this method calls socialLogin exactly once: a download error, a missing
     * bitmap or a successful save. A problem with the picture is tracked but never stops the
     * login.
     */
    private suspend fun handleSocialSignIn(
        context: Context,
        url: String,
        token: String,
        socialProvider: SupportedSocialProvider,
        originatingScreen: TrackingScreenName
    ) {
        // onError records the URL and the cause, then falls back to a plain login and returns null
        // as the callback's result.
        downloadImage(
            context = context,
            imageURL = url,
            onError = {
                trackingUseCase.trackException(Throwable("Avatar image download failed. url: $url", it.throwable))
                socialLogin(
                    token = token,
                    socialProvider = socialProvider,
                    originatingScreen = originatingScreen,
                )
                null
            },
            onSuccess = {
                val remoteProfilePicture = it.image?.toBitmap()
                if (remoteProfilePicture == null) {
                    socialLogin(
                        token = token,
                        socialProvider = socialProvider,
                        originatingScreen = originatingScreen,
                    )
                    null
                } else {
                    // A failure to save the avatar is only tracked. The save is requested before
                    // socialLogin is called, and login goes ahead either way.
                    userUseCase.setUserAvatar(
                        bitmap = remoteProfilePicture,
                        onError = { trackingUseCase.trackException(Throwable("Save avatar failed.", it)) }
                    )
                    socialLogin(
                        token = token,
                        socialProvider = socialProvider,
                        originatingScreen = originatingScreen,
                    )
                    // The decoded bitmap is returned to downloadImage as the callback's result;
                    // the other branches return null.
                    remoteProfilePicture
                }
            }
        )
    }
}
