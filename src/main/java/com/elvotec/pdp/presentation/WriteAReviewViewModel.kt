/*
 * Holds the form state of a review for one listing and sends it. Each setter stores its input in a
 * state flow and recomputes submitEnabled, so the screen reads the rating, status, details, e-mail
 * and button state from flows. When the view model is created, the stored user e-mail fills the
 * e-mail field. submitReview posts the form through ReviewsUseCase and moves reviewState from Idle
 * to Loading, then to Success or Error. After a successful send, the entered e-mail is written
 * back to the user card and the finish screen is tracked.
 */
package com.elvotec.pdp.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RatingReview
import com.elvotec.domain.model.RatingReviewParams
import com.elvotec.domain.model.ResidentStatus
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.usecase.ReviewsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.pdp.ui.features.reviews.writeareview.WriteAReviewScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class WriteAReviewViewModel(
    val listingId: String,
    private val useCase: ReviewsUseCase,
    private val validator: RentValidation,
    private val userUseCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase
): ViewModel(), ScreenTrackingViewModel {

    private val _reviewState: MutableStateFlow<ReviewState> = MutableStateFlow(ReviewState.Idle)
    val reviewState: StateFlow<ReviewState> = _reviewState

    private val _rating: MutableStateFlow<RatingReview?> = MutableStateFlow(null)
    val rating: StateFlow<RatingReview?> = _rating

    private val _residentStatus: MutableStateFlow<ResidentStatus?> = MutableStateFlow(null)
    val residentStatus: StateFlow<ResidentStatus?> = _residentStatus

    private val _details = MutableStateFlow("")
    val details: StateFlow<String> = _details

    private val _email = MutableStateFlow(RatingEmail())
    val email: StateFlow<RatingEmail> = _email

    private var _submitEnabled = MutableStateFlow(false)
    val submitEnabled: StateFlow<Boolean> = _submitEnabled

    /**
     * True only when the rating value is above 3: 4 gives true, 3 gives false, and no rating gives
     * false.
     */
    val isPositiveReview: Boolean
        get() = rating.value?.value?.let { it > 3 } == true

    init {
        loadUserEmail()
    }

    fun onSelectRatingReview(rating: RatingReview?) {
        _rating.value = rating
        validateReview()
    }

    fun onSelectResidentStatus(residentStatus: ResidentStatus?) {
        _residentStatus.value = residentStatus
        validateReview()
    }

    fun onUpdateShareDetails(details: String) {
        _details.value = details
        validateReview()
    }

    fun onUpdateEmailAddress(email: String) {
        val newEmail = RatingEmail(
            email = email,
            validEmail = when(this.email.value.validEmail && email.length <= 2) {
                true -> true
                false -> validator.validateEmail(email)
            }
        )
        _email.value = newEmail
        validateReview()
    }

    /**
     * Clears the error only when the field is empty. It does not call validateReview, so
     * submitEnabled keeps its current value.
     */
    fun resetEmailError() {
        if (email.value.email.isEmpty() && !email.value.validEmail) {
            _email.value = RatingEmail(
                email = email.value.email,
                validEmail = true
            )
        }
    }

    fun submitReview() {
        val rating = rating.value
        val residentStatus = residentStatus.value
        // Without a rating or a resident status, the call does nothing and reviewState keeps its
        // value.
        if (rating != null && residentStatus != null) {
            // Set before the coroutine starts, so the screen sees Loading at once.
            _reviewState.value = ReviewState.Loading
            viewModelScope.launch {
                when (val result = useCase.submitReview(
                    listingId = listingId,
                    params = RatingReviewParams(
                        ratingReview = rating,
                        residentStatus = residentStatus,
                        details = details.value,
                        email = email.value.email
                    )
                )) {
                    is Failure -> _reviewState.value = ReviewState.Error
                    is Success -> _reviewState.update {
                        // The user card is saved and the finish screen is tracked before the state
                        // turns Success.
                        updateUserEmail()
                        // Track finish screen
                        trackScreenView(WriteAReviewScreen.Finish.trackingScreenName)
                        ReviewState.Success
                    }
                }
            }
        }
    }

    private fun validateReview() {
        // Called whenever rating, status, details or email change; the email must also pass full
        // validation here, unlike the early-typing leniency above.
        _submitEnabled.value = rating.value != null
                && residentStatus.value != null
                && details.value.isNotBlank()
                && validator.validateEmail(email.value.email)
    }

    private fun loadUserEmail() {
        viewModelScope.launch {
            // Only the first emitted card is read. With no card or no e-mail, the field keeps its
            // empty default. A loaded e-mail is marked valid, and submitEnabled is not recomputed
            // here.
            userUseCase.userCard.first()?.email?.let { email ->
                _email.value = RatingEmail(email = email)
            }
        }
    }

    private suspend fun updateUserEmail() {
        // With no stored card, a default UserCard is given the entered e-mail and saved.
        val userCard = userUseCase.userCard.first() ?: UserCard()
        val updatedUserCard = userCard.copy(email = email.value.email)
        userUseCase.updateUserCard(updatedUserCard)
    }
}

/** Where a written review stands: not sent, sending, sent or failed. */
sealed class ReviewState {
    data object Idle : ReviewState()
    data object Loading : ReviewState()
    data object Success : ReviewState()
    data object Error : ReviewState()
}

/** The e-mail of a review and whether it passes the check (it does until one is typed). */
data class RatingEmail(
    val email: String = "",
    val validEmail: Boolean = true,
)
