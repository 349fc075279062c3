/*
 * Holds a login form's email and password, works out whether the form may be submitted, and runs
 * the login. The update functions replace the form state, and a collector started at construction
 * recomputes validity on every new form value. login reads the current form and calls the user use
 * case on the IO dispatcher. On success it tracks a login event, and either way it publishes
 * Success or Error through state, which clear or resetState set back to Idle.
 */
package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.account.ui.AccountActionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountLoginViewModel(
    private val useCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val validator: RentValidation,
) : ViewModel(), ScreenTrackingViewModel {
    private val _loginForm = MutableStateFlow(LoginForm())
    val loginForm: StateFlow<LoginForm> = _loginForm

    /**
     * True only when the email passes validateEmail and the password is not blank. The init
     * collector keeps it current; the update functions do not set it directly.
     */
    private var _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    private val _loginState = MutableStateFlow<AccountActionState>(AccountActionState.Idle)
    val state: StateFlow<AccountActionState> = _loginState

    init {
        // Revalidate the form whenever it changes
        viewModelScope.launch {
            // StateFlow sends its current value to a new collector first, so validity is computed
            // once at start, before any input.
            loginForm.collect {
                validateForm()
            }
        }
    }

    fun clear() {
        _loginState.update { AccountActionState.Idle }
        // Unlike resetState, this also empties the form, and the collector then sets validity back
        // to false.
        _loginForm.update { LoginForm() }
    }

    fun resetState() {
        _loginState.update { AccountActionState.Idle }
    }

    fun updateEmail(email: String) {
        _loginForm.update {
            // The error is set together with the email, so an empty email gives enter_your_email
            // and a non-blank address the validator rejects gives invalid_email_address.
            loginForm.value.copy(
                email = email,
                emailError = validateEmail(email)
            )
        }
    }

    fun updatePassword(password: String) {
        _loginForm.update { loginForm.value.copy(password = password) }
    }

    suspend fun login(
        originatingScreen: TrackingScreenName,
        screenName: TrackingScreenName = TrackingScreenName.ACCOUNT_SIGN_IN,
    ) = viewModelScope.launch(Dispatchers.IO) {
        val email = loginForm.value.email
        val password = loginForm.value.password

        val response = useCase.login(email, password)
        when (val loginResult = response.response) {
            is Success -> {
                trackingUseCase.trackEvent(
                    event = TrackingEvent.LOGIN,
                    parameters = mapOf(
                        TrackingParameterName.IDENTITY_TYPE to "email",
                        TrackingParameterName.SCREEN to screenName,
                        TrackingParameterName.ORIGINATING_SCREEN to originatingScreen,
                    )
                )
                _loginState.update { AccountActionState.Success }
            }

            is Failure -> {
                // The failure's RentError is passed to the UI unchanged inside
                // AccountActionState.Error.
                val error: RentError = loginResult.reason.error
                _loginState.update { AccountActionState.Error(error) }
            }
        }
    }.join()

    fun trackForgotPassword(originatingScreen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.FORGOT_PASSWORD_CLICK,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    internal fun validateForm() {
        _validForm.update {
            validateEmail(loginForm.value.email) == null &&
                    loginForm.value.password.isNotBlank()
        }
    }

    /**
     * Returns a string resource id for the problem, or null when the email is usable; the blank
     * check comes before the format check.
     */
    private fun validateEmail(email: String): Int? {
        if (email.isBlank()) return R.string.enter_your_email
        if (!validator.validateEmail(email)) return R.string.invalid_email_address
        return null
    }
}
