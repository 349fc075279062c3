/*
 * Holds the state for a password-reset screen: an email form, a validity flag and a submission
 * result, each exposed as a read-only StateFlow. Edits go through updateEmail, which also stores
 * an error string resource for the field. A collector started in init recomputes validity whenever
 * the form changes. requestReset submits only when the form is valid, runs the use case on the IO
 * dispatcher and suspends until the result is stored.
 */
package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountResetPasswordViewModel(
    private val useCase: UserUseCase,
    private val validator: RentValidation,
    override val trackingUseCase: TrackingUseCase,
    startingEmail: String,
) : ViewModel(), ScreenTrackingViewModel {

    private val _resetPasswordForm = MutableStateFlow(ResetPasswordForm(email = startingEmail))
    val resetPasswordForm = _resetPasswordForm.asStateFlow()

    /**
     * Seeded from the starting email so the flag has a value before the init collector first runs.
     */
    private val _valid = MutableStateFlow(
        validator.validateEmail(startingEmail)
    )
    val valid = _valid.asStateFlow()

    /**
     * Null means no submission has completed yet.
     */
    private val _submissionStatus = MutableStateFlow<ResetSubmissionState?>(null)
    val submissionStatus = _submissionStatus.asStateFlow()

    init {
        // Revalidate whenever the form changes.
        viewModelScope.launch {
            resetPasswordForm.collect {
                validate()
            }
        }
    }

    fun updateEmail(email: String) {
        _resetPasswordForm.update { current ->
            current.copy(
                email = email,
                emailError = email.validateEmail(),
            )
        }
    }

    suspend fun requestReset() {
        // An invalid form returns without touching the submission status.
        if(!valid.value) return

        // The trailing join makes the caller suspend until this IO coroutine has written the
        // status.
        viewModelScope.launch(Dispatchers.IO) {
            when (val resetResult = useCase.requestPasswordReset(resetPasswordForm.value.email)) {
                is Failure -> _submissionStatus.value =
                    ResetSubmissionState.Error(R.string.reset_password_failure_message)
                is Success -> _submissionStatus.value = ResetSubmissionState.Success
            }
        }.join()
    }

    /**
     * Blank input yields enter_your_email before the validator is consulted; e.g. "   " gives
     * enter_your_email, a validator rejection gives invalid_email_address, and null means no
     * error.
     */
    private fun String.validateEmail(): Int? {
        return if (isBlank())
            R.string.enter_your_email
        else if (!validator.validateEmail(this))
            R.string.invalid_email_address
        else null
    }

    /**
     * Valid exactly when the current email produces no error resource.
     */
    internal fun validate() {
        _valid.update {
            resetPasswordForm.value.email.validateEmail() == null
        }
    }
}
