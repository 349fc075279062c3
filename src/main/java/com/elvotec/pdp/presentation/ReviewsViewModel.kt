package com.elvotec.pdp.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.utils.ListState
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Review
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.ReviewsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Reviews the server sends a page. */
private const val REVIEWS_A_PAGE = 20

/**
 * The reviews of one listing, a page at a time, and marking one helpful or reporting it.
 */
class ReviewsViewModel(
    val listingId: String,
    private val reviewsUseCase: ReviewsUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    val reviews = mutableStateListOf<Review>()

    var listState: ListState by mutableStateOf(ListState.Idle)
        private set

    /** True until a page comes back short. */
    var hasMore: Boolean by mutableStateOf(true)
        private set

    private var nextPage = 1

    /**
     * Opens on an empty form with no reason picked.
     */
    private val _reportReviewState = MutableStateFlow<ReportReviewState>(ReportReviewState.ReportReviewForm())
    val reportReviewState: StateFlow<ReportReviewState> = _reportReviewState

    /** Loads the next page, unless one is loading or none is left. */
    fun loadReviews() {
        // nextPage advances only on success. A second call while one is in flight would fetch the
        // same page twice and append duplicates.
        if (!hasMore || listState == ListState.InitialLoading || listState == ListState.PaginatingLoading) return
        // Only the first page uses the full loader. Later pages show the paging indicator under
        // the reviews already shown.
        listState = if (reviews.isEmpty()) ListState.InitialLoading else ListState.PaginatingLoading
        viewModelScope.launch {
            listState = when (val result = reviewsUseCase.reviews(listingId, nextPage)) {
                is Success -> {
                    // Appended, never replaced.
                    reviews += result.value
                    // After pages of 20, 20 and 5 reviews, hasMore turns false. With exactly 40
                    // reviews, a third request returning 0 stops it.
                    nextPage++
                    hasMore = result.value.size == REVIEWS_A_PAGE
                    ListState.Idle
                }
                is Failure -> {
                    trackException(result.reason)
                    // nextPage and hasMore are left as they were, so the next loadReviews call
                    // retries the same page.
                    ListState.Error
                }
            }
        }
    }

    /**
     * Nothing on screen changes either way. A failure is only tracked.
     */
    fun markReviewHelpful(reviewId: String) {
        viewModelScope.launch {
            (reviewsUseCase.markHelpful(listingId, reviewId) as? Failure)?.let { trackException(it.reason) }
        }
    }

    /** Picks (or, with null, clears) the reason of a report, after [delay] ms. */
    fun onReasonChanged(reason: String?, delay: Long = 0L) {
        // Each call runs on its own. The form shows whichever call finishes its delay last, which
        // need not be the last call made.
        viewModelScope.launch {
            delay(delay)
            _reportReviewState.value = ReportReviewState.ReportReviewForm(reason)
        }
    }

    /**
     * On failure the form stays open with its reason, and no error state is set.
     */
    fun submitReport(reviewId: String, reason: String) {
        viewModelScope.launch {
            when (val result = reviewsUseCase.reportAbusive(listingId, reviewId, reason)) {
                is Success -> _reportReviewState.value = ReportReviewState.ReportSubmitted
                is Failure -> trackException(result.reason)
            }
        }
    }
}

/** The report sheet: the form with the reason picked so far, or the thanks once it is sent. */
sealed class ReportReviewState {
    data class ReportReviewForm(val reason: String? = null) : ReportReviewState()
    data object ReportSubmitted : ReportReviewState()
}
