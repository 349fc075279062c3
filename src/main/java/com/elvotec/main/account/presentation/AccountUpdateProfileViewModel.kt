/*
 * Holds the state of a profile-editing form, seeded from the current user and user card, and
 * exposes it as flows for the screen. Each field setter stores the new value along with an error
 * message, and a collector recomputes whether saving is allowed after every form change. Saving
 * updates the account first when name or email changed, and writes the user card only if that
 * succeeds; otherwise it writes the card alone when phone or move-in date changed. The outcome is
 * published through state as Idle, Success or Error.
 */
package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elvotec.R
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.model.UserResponse
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.account.ui.AccountActionState

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountUpdateProfileViewModel(
    private val useCase: UserUseCase,
    private val validator: RentValidation,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    val user = useCase.user
    /**
     * Shared eagerly with a null start so getCurrentUserProfileForm can read value synchronously;
     * it stays null until the first card is emitted.
     */
    val userCard = useCase.userCard
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    val avatar = useCase.userAvatar

    /**
     * Built when the view model is created, so values arriving later in user are not reflected in
     * the form; the first userCard fills in phone and move-in date.
     */
    private val _updateProfileForm = MutableStateFlow(getCurrentUserProfileForm())
    val updateProfileForm: StateFlow<UpdateProfileForm> = _updateProfileForm

    private var _updateProfileEnabled = MutableStateFlow(false)
    val updateProfileEnabled: StateFlow<Boolean> = _updateProfileEnabled

    private val _updateProfileState = MutableStateFlow<AccountActionState>(AccountActionState.Idle)
    val state: StateFlow<AccountActionState> = _updateProfileState

    init {
        // Waits for the first non-null card and overwrites phone and moveInDate once; later card
        // emissions never reach the form.
        viewModelScope.launch {
            val card = userCard.filterNotNull().first()
            _updateProfileForm.update {
                it.copy(
                    phone = card.phone.orEmpty(),
                    moveInDate = getDefaultMoveInDate(card.moveInDateOrNull())
                )
            }
        }
        viewModelScope.launch {
            // StateFlow skips equal consecutive values, so the enabled flag is recomputed only
            // when the form actually changes.
            updateProfileForm.collect {
                // no need to validate errors as they're validated while updating fields already
                validateUpdate()
            }
        }
    }

    /**
     * Reads the current user and card snapshots, so besides seeding the form it serves as the live
     * baseline for the change checks below. Missing values become empty strings, and email is
     * editable only for Email accounts.
     */
    private fun getCurrentUserProfileForm(): UpdateProfileForm {
        return UpdateProfileForm(
            firstName = user.value?.givenName.orEmpty(),
            lastName = user.value?.familyName.orEmpty(),
            email = user.value?.email.orEmpty(),
            phone = userCard.value?.phone.orEmpty(),
            moveInDate = getDefaultMoveInDate(userCard.value?.moveInDateOrNull()),
            isEmailEditable = user.value?.accountType == UserAccountType.Email
        )
    }

    fun updateEmail(email: String) {
        _updateProfileForm.update {
            updateProfileForm.value.copy(
                email = email,
                emailError = when {
                    // The blank check runs first, so an empty email shows the required message
                    // instead of an invalid-format one.
                    email.isBlank() -> R.string.required
                    !validator.validateEmail(email) -> R.string.invalid_email_address
                    else -> null
                }
            )
        }
    }

    fun updatePhone(phone: String) {
        _updateProfileForm.update {
            updateProfileForm.value.copy(
                phone = phone,
                phoneError = if (validator.validatePhone(phone)) null else validator.getPhoneErrorMessage(
                    phone
                )
            )
        }
    }

    fun updateMoveInDate(date: LocalDate) {
        _updateProfileForm.update {
            updateProfileForm.value.copy(moveInDate = date)
        }
    }

    fun updateFirstName(firstName: String) {
        _updateProfileForm.update {
            updateProfileForm.value.copy(
                firstName = firstName,
                firstNameError = when {
                    // Example: "  " gives required, "A" gives name_invalid and "Al" clears the
                    // error, matching validateForm's minimum of two characters.
                    firstName.isBlank() -> R.string.required
                    (firstName.length == 1) -> R.string.name_invalid
                    else -> null
                }
            )
        }
    }

    fun updateLastName(lastName: String) {
        _updateProfileForm.update {
            updateProfileForm.value.copy(
                lastName = lastName,
                lastNameError = when {
                    lastName.isBlank() -> R.string.required
                    (lastName.length == 1) -> R.string.name_invalid
                    else -> null
                }
            )
        }
    }

    /**
     * In the account branch the work runs on IO and is joined, so the caller resumes only after
     * both writes finish. In the card-only branch it runs on the caller's context. When nothing
     * differs from the baseline, the state is left unchanged.
     */
    suspend fun updateProfile() {
        if (needToUpdateUserAccount()) {
            viewModelScope.launch(Dispatchers.IO) {
                val response = useCase.userUpdate(
                    firstName = updateProfileForm.value.firstName,
                    lastName = updateProfileForm.value.lastName,
                    email = updateProfileForm.value.email,
                )
                when (response.response) {
                    is Success -> {}
                    is Failure -> {
                        // Returning here skips the card write and leaves the Error state in place
                        // instead of Success.
                        setError(response)
                        return@launch
                    }
                }
                // The card is written after any successful account update, even if phone and
                // move-in date are unchanged.
                updateUserCard()
                _updateProfileState.update { AccountActionState.Success }
            }.join()
        } else if (needToUpdateUserCard()) {
            updateUserCard()
            _updateProfileState.update { AccountActionState.Success }
        }
    }

    fun resetState() {
        _updateProfileState.update { AccountActionState.Idle }
    }

    /**
     * Only the action state and the enabled flag are reset; the field values and errors stay as
     * they were.
     */
    fun resetForm() {
        _updateProfileState.update { AccountActionState.Idle }
        _updateProfileEnabled.update { false }
    }

    private suspend fun updateUserCard() {
        useCase.updateUserCard(
            UserCard(
                firstName = updateProfileForm.value.firstName,
                lastName = updateProfileForm.value.lastName,
                email = updateProfileForm.value.email,
                phone = updateProfileForm.value.phone,
                moveInDate = updateProfileForm.value.moveInDate
            )
        )
    }

    private fun validateUpdate() {
        _updateProfileEnabled.update {
            // Saving is enabled only when the form is valid and at least one field differs from
            // the stored values at this moment.
            validateForm() && (needToUpdateUserAccount() || needToUpdateUserCard())
        }
    }

    internal fun validateForm(): Boolean {
        // Names must be non-blank and at least two characters long, the email must pass the
        // validator, and the phone may be empty or must pass validatePhone.
        return updateProfileForm.value.firstName.isNotBlank() &&
                !(updateProfileForm.value.firstName.length < 2) &&
                updateProfileForm.value.lastName.isNotBlank() &&
                !(updateProfileForm.value.lastName.length < 2) &&
                validator.validateEmail(updateProfileForm.value.email) &&
                (updateProfileForm.value.phone.isEmpty() || validator.validatePhone(updateProfileForm.value.phone))
    }

    private fun needToUpdateUserAccount(): Boolean {
        // Because the baseline is rebuilt on each call, once user reflects a saved change the same
        // form no longer counts as different.
        val formProfile = getCurrentUserProfileForm()
        return updateProfileForm.value.firstName != formProfile.firstName ||
                updateProfileForm.value.lastName != formProfile.lastName ||
                updateProfileForm.value.email != formProfile.email
      }

    private fun needToUpdateUserCard(): Boolean {
        val formProfile = getCurrentUserProfileForm()
        return updateProfileForm.value.phone != formProfile.phone ||
                updateProfileForm.value.moveInDate != formProfile.moveInDate
    }

    private fun setError(userResponse: UserResponse) {
        _updateProfileState.update {
            // The cast relies on the only caller reaching this from the Failure branch.
            val failure = userResponse.response as Failure<RentException>
            AccountActionState.Error(failure.reason.error)
        }
    }

    internal fun getDefaultMoveInDate(storedDate: LocalDate? = null): LocalDate {
        // Example: on 20 March the first of next month is 1 April, 12 days away, which is under
        // 14, so the default becomes 1 May. On 10 March, 1 April is 22 days away and is kept.
        var default = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        try {
            if (ChronoUnit.DAYS.between(LocalDate.now(), default) < 14) default = default.plusMonths(1)
            // A stored date is kept if it is today or later; a past or null date falls back to the
            // default.
            return storedDate?.takeUnless { it.isBefore(LocalDate.now()) } ?: default
        } catch (e: Exception) {
            return default
        }
    }
}
