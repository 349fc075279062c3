/*
 * Keeps a sign-up form with per-field error ids, updated and checked as each field changes, and
 * submits it to the user use case. A collector started in init reruns the whole-form check on
 * every form emission, so validForm follows the form. signUp sends the current values through
 * userCreate on the IO dispatcher, logs a tracking event on success and publishes Success or Error
 * on state.
 */
package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Success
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

class AccountSignUpViewModel(
    private val useCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val validator: RentValidation,
) : ViewModel(), ScreenTrackingViewModel {

    /**
     * Single source of the entered values and their per-field error ids; the public view is
     * read-only.
     */
    private val _signUpForm = MutableStateFlow(SignUpForm())
    val signUpForm: StateFlow<SignUpForm> = _signUpForm
    /**
     * True only when all five field checks pass; it is written solely by validateForm.
     */
    private var _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    /**
     * Starts at Idle and becomes Success or Error after a sign-up attempt.
     */
    private val _signUpState = MutableStateFlow<AccountActionState>(AccountActionState.Idle)
    val state: StateFlow<AccountActionState> = _signUpState

    init {
        viewModelScope.launch {
            // A StateFlow delivers its current value to a new collector, so the empty starting
            // form is checked at once and validForm stays false until every field is valid.
            signUpForm.collect { validateForm() }
        }
    }

    fun clear() {
        _signUpForm.update {
            SignUpForm()
        }

        _signUpState.update {
            AccountActionState.Idle
        }
    }

    /**
     * Leaves the typed values in place and only returns the state to Idle.
     */
    fun resetState() {
        _signUpState.update {
            AccountActionState.Idle
        }
    }

    /**
     * The stored error covers this field only; validity of the whole form comes from the collector
     * in init.
     */
    fun updateEmail(email: String) {
        _signUpForm.update {
            signUpForm.value.copy(
                email = email,
                emailError = validateEmail(email)
            )
        }
    }

    fun updateFirstName(firstName: String) {
        _signUpForm.update {
            signUpForm.value.copy(
                firstName = firstName,
                firstNameError = validateFirstName(firstName)
            )
        }
    }

    fun updateLastName(lastName: String) {
        _signUpForm.update {
            signUpForm.value.copy(
                lastName = lastName,
                lastNameError = validateLastName(lastName)
            )
        }
    }

    fun updatePassword(password: String) {
        _signUpForm.update {
            signUpForm.value.copy(
                password = password,
                passwordError = validatePassword(password)
            )
        }
    }

    fun updateConfirmPassword(confirmPassword: String) {
        // The error compares against the password as stored now; a later password change does not
        // rewrite this error, though validateForm rechecks the pair.
        _signUpForm.update {
            signUpForm.value.copy(
                confirmPassword = confirmPassword,
                confirmPasswordError = validateConfirmPassword(signUpForm.value.password, confirmPassword)
            )
        }
    }

    suspend fun signUp(
        originatingScreenName: TrackingScreenName,
        screenName: TrackingScreenName = TrackingScreenName.ACCOUNT_CREATE,
    ) {
        // Joining the job makes the caller suspend until state is set to Success or Error. The
        // form values are read when the job starts, so edits after that are not sent.
        viewModelScope.launch(Dispatchers.IO) {
            val response = useCase.userCreate(
                firstName = signUpForm.value.firstName,
                lastName = signUpForm.value.lastName,
                email = signUpForm.value.email,
                password = signUpForm.value.password,
            )

            when (val result = response.response) {
                is Success -> {
                    // We declare signup with identity type.
                    trackingUseCase.trackEvent(
                        event = TrackingEvent.SIGN_UP,
                        parameters = mapOf(
                            TrackingParameterName.IDENTITY_TYPE to "email",
                            TrackingParameterName.SCREEN to screenName,
                            TrackingParameterName.ORIGINATING_SCREEN to originatingScreenName,
                        ),
                    )
                    // Set after the tracking call, so observers see Success only once the event
                    // has been logged.
                    _signUpState.update { AccountActionState.Success }
                }

                is Failure -> {
                    // Exposes the failure's error value for the screen to show.
                    _signUpState.update { AccountActionState.Error(result.reason.error) }
                }
            }
        }.join()
    }

    private fun validateFirstName(firstName: String): Int? {
        return when {
            // Between 2 and 50 characters.
            // A null value means that this field is able to proceed successfully.
            firstName.count() in 2..50 -> null

            firstName.isBlank() -> R.string.enter_first_name

            else -> R.string.first_name_invalid
        }
    }

    private fun validateLastName(lastName: String): Int? {
        return when {
            // Between 2 and 50 characters.
            // A null value means that this field is able to proceed successfully
            lastName.count() in 2..50 -> null

            // Same rules as the first name: "" yields enter_last_name, "B" yields
            // last_name_invalid.
            lastName.isBlank() -> R.string.enter_last_name

            else -> R.string.last_name_invalid
        }
    }

    private fun validateEmail(email: String): Int? {
        return when {
            // Blank is checked before the format check so an empty field gets the "enter" message
            // instead of the invalid one.
            email.isBlank() -> R.string.enter_your_email
            !validator.validateEmail(email) -> R.string.invalid_email_address

            // A null value means that this field is able to proceed successfully
            else -> null
        }
    }

    private fun validatePassword(password: String): Int? {
        return when {
            // Any value under 8 characters fails, e.g. "abc1234" (7) gives password_size, while
            // "abcd1234" passes.
            password.isBlank() || password.length < 8 -> R.string.password_size

            // A null value means that this field is able to proceed successfully
            else -> null
        }
    }

    private fun validateConfirmPassword(password: String, confirmPassword: String): Int? {
        return when {
            // Two empty strings match, so this check alone passes on an empty form; the password
            // check is what blocks it.
            password != confirmPassword -> R.string.password_match

            // A null value means that this field is able to proceed successfully
            else -> null
        }
    }

    /**
     * Recomputes every check from the raw values instead of the stored error fields, so the result
     * does not depend on which update methods ran last.
     */
    internal fun validateForm() {
        _validForm.update {
            validateFirstName(signUpForm.value.firstName) == null &&
                    validateLastName(signUpForm.value.lastName) == null &&
                    validateEmail(signUpForm.value.email) == null &&
                    validatePassword(signUpForm.value.password) == null &&
                    validateConfirmPassword(
                        signUpForm.value.password,
                        signUpForm.value.confirmPassword
                    ) == null
        }
    }
}
