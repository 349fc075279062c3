/*
 * Runs the account screen's logout and account deletion in viewModelScope and reports their
 * progress and outcome through one AccountState flow, alongside read-only user, card, avatar,
 * search and legal-URL flows. Each action sets Loading and records the account type before calling
 * the user use case. On success it removes the avatar and then finishes according to that type. On
 * failure it emits a failure state. Google accounts take an extra step: clearing credential state
 * on logout, or a separate deletion call whose callbacks set the final state.
 */
package com.elvotec.main.account.presentation

import android.app.Application
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.OpenSourceLicence
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.OpenSourceLicensesUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.account.utils.SocialAccountUtils
import com.elvotec.main.legal.LegalUrlsUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class AccountViewModel(
    private val userUseCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val socialAccountUtils: SocialAccountUtils,
    private val application: Application,
    searchUseCase: SearchUseCase,
    private val credentialManager: CredentialManager,
    private val openSourceLicensesUseCase: OpenSourceLicensesUseCase,
    legalUrls: LegalUrlsUseCase,
) : AndroidViewModel(application), ScreenTrackingViewModel {

    /**
     * Only this class writes the state; the screen reads it through the read-only `state`, which
     * starts at Idle.
     */
    private val _accountState = MutableStateFlow<AccountState>(AccountState.Idle)
    val state: StateFlow<AccountState> = _accountState

    val search = searchUseCase.currentSearch

    /**
     * The use case is invoked as a function, and its flow runs only while something collects it;
     * the value is null until the first emission.
     */
    val legalUrls = legalUrls()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val user = userUseCase.user
    /**
     * Eagerly starts collecting when the view model is created, so the card is already available
     * when the screen asks; the value is null until the first emission.
     */
    val userCard =
        userUseCase.userCard.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val avatar = userUseCase.userAvatar

    /**
     * Requests the avatar only when none is held yet; any load error is passed to exception
     * tracking.
     */
    init {
        if (avatar.value == null) {
            viewModelScope.launch {
                userUseCase.loadAvatar(trackingUseCase::trackException)
            }
        }
    }

    /**
     * Rebuilt on every read from the current search and user snapshots; zid falls back to an empty
     * string when the user value is null.
     */
    val feedbackValues: FeedbackValues
        get() {
            val search = search.value
            return FeedbackValues(
                location = search.location,
                filters = search.filters,
                sort = search.sort,
                zid = userUseCase.user.value?.zid ?: "",
            )
        }

    /**
     * Asks the use case again on every access instead of keeping a list.
     */
    val licences: List<OpenSourceLicence>
        get() = openSourceLicensesUseCase.getLicenses()

    fun logout() {
        viewModelScope.launch {
            _accountState.update { AccountState.Loading }
            // Captured before the logout call, so the tracking parameter and the follow-up cleanup
            // use the type the user had before logging out.
            val currentAccountType = userUseCase.user.value?.accountType

            // The result's `response` decides the branch: Success records the LOGOUT event and
            // then finishes, Failure emits LogoutFailed.
            when (userUseCase.logout().response) {
                is Success -> {
                    trackingUseCase.trackEvent(
                        TrackingEvent.LOGOUT,
                        mapOf(
                            TrackingParameterName.SCREEN to TrackingScreenName.ACCOUNT,
                            TrackingParameterName.IDENTITY_TYPE to convertAccountType(currentAccountType)
                        )
                    )
                    handleSuccessLogout(currentAccountType)
                }

                is Failure -> _accountState.update { AccountState.LogoutFailed }
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            _accountState.update { AccountState.Loading }
            val currentAccountType = userUseCase.user.value?.accountType

            // Here the deleteUser result itself is matched, not a `response` field as in logout.
            when (userUseCase.deleteUser()) {
                is Success -> {
                    handleSuccessDelete(currentAccountType)
                }

                is Failure -> {
                    _accountState.update { AccountState.DeleteAccountFailed }
                }
            }
        }
    }

    /**
     * Deletes the avatar first and reports only non-null errors. Email goes straight to Idle. For
     * Google, a ClearCredentialException is only tracked, so Idle is still emitted.
     */
    private suspend fun handleSuccessLogout(userAccountType: UserAccountType?) {
        userUseCase.deleteAvatar { it?.let(trackingUseCase::trackException) }
        when (userAccountType) {
            UserAccountType.Email -> {
                _accountState.update { AccountState.Idle }
            }

            UserAccountType.Google -> {
                try {
                    credentialManager.clearCredentialState(ClearCredentialStateRequest())
                } catch (e: ClearCredentialException) {
                    trackingUseCase.trackException(e)
                }
                _accountState.update { AccountState.Idle }
            }

            is UserAccountType.Apple, null -> {}
        }
    }

    /**
     * Email emits AccountDeleted at once. For Google, the final state comes from the callbacks of
     * googleDeleteAccount rather than from this method.
     */
    private suspend fun handleSuccessDelete(userAccountType: UserAccountType?) {
        userUseCase.deleteAvatar { it?.let(trackingUseCase::trackException) }
        when (userAccountType) {
            UserAccountType.Email -> {
                _accountState.update { AccountState.AccountDeleted }
            }

            UserAccountType.Google -> {
                socialAccountUtils.googleDeleteAccount(
                    context = application.applicationContext,
                    onFailure = { _accountState.update { AccountState.DeleteAccountFailed } },
                    onSuccess = { _accountState.update { AccountState.AccountDeleted } }
                )
            }

            is UserAccountType.Apple, null -> {}
        }
    }

    /**
     * Produces the identity label for tracking: Apple gives "apple", Google gives "google", and
     * both Email and null give "email".
     */
    private fun convertAccountType(userAccountType: UserAccountType?): String {
        return when (userAccountType) {
            is UserAccountType.Apple -> "apple"
            UserAccountType.Google -> "google"
            else -> "email"
        }
    }
}
