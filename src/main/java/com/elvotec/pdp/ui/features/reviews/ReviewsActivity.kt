/*
 * Shows a listing's reviews in an activity that reads the listing id from its launch intent, hands
 * it to a Koin-provided view model and starts the first load in onCreate. The screen wraps a
 * scaffold in a bottom sheet host. The loading view, error view and list each read the view
 * model's list state or reviews, and ListHandler asks for more pages through loadReviews.
 * Reporting a review sends its id into the sheet, which shows a report form backed by the view
 * model's report state. A back press or the app bar back button finishes the activity.
 */
package com.elvotec.pdp.ui.features.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.AppBarWithBackButton
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.LoadingScreen
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.utils.ListHandler
import com.elvotec.base.foundation.utils.ListState
import com.elvotec.pdp.presentation.ReviewsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReviewsActivity : ComponentActivity() {

    /**
     * start and newIntent write the "LISTING_ID" extra that listingId reads back, so the key must
     * match in both places or listingId comes out null.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            listingId: String,
        ) {
            context.startActivity(newIntent(context, listingId))
        }

        @JvmStatic
        fun newIntent(context: Context, listingId: String) =
            Intent(context, ReviewsActivity::class.java).apply {
                putExtra("LISTING_ID", listingId)
            }
    }

    /**
     * Lazy, so the intent is read on first use rather than at construction; it is null when the
     * activity is launched without the extra.
     */
    private val listingId: String? by lazy {
        intent.getStringExtra("LISTING_ID")
    }
    /**
     * listingId is passed to the view model as a Koin parameter, and a null id is passed on
     * unchanged.
     */
    private val reviewsViewModel: ReviewsViewModel by viewModel {
        parametersOf(listingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle and is enabled from the start, so
        // every back press calls finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
        setContent {
            AppTheme {
                ReviewsScreen()
            }
        }
        // Runs after setContent on each onCreate, so a recreated activity asks for reviews again.
        reviewsViewModel.loadReviews()
    }

    @Composable
    internal fun ReviewsScreen() {
        // Only the ReportAbusiveReview state renders content; any other sheet state leaves the
        // sheet empty.
        RentBottomSheetDialog(
            sheetContent = { sheetContentState, dismiss ->
                if (sheetContentState is ReviewsSheetContentState.ReportAbusiveReview) {
                    FlagReview(sheetContentState.reviewId, dismiss)
                }
            },
        ) { bottomSheetState, showBottomSheet ->
            Reviews(onReportReview = { id ->
                bottomSheetState.navigate(
                    ReviewsSheetContentState.ReportAbusiveReview(id),
                )
                showBottomSheet(true)
            })
        }
    }

    @Composable
    private fun FlagReview(reviewId: String, dismiss: () -> Unit) {
        ReportReview(
            ReportReviewData(
                reviewId = reviewId,
                reportReviewState = reviewsViewModel.reportReviewState,
                onFlagReasonChanged = {
                    reviewsViewModel.onReasonChanged(it)
                },
                onReportAReview = { review, reason ->
                    reviewsViewModel.submitReport(review, reason)
                },
                dismiss = {
                    reviewsViewModel.onReasonChanged(null, delay = 300L)
                    dismiss.invoke()
                },
            ),
        )
    }

    @Composable
    private fun Reviews(onReportReview: (String) -> Unit) {
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            topBar = {
                AppBarWithBackButton(
                    title = stringResource(R.string.reviews),
                    onBackClicked = { finish() },
                )
            },
            backgroundColor = SystemColor.surface,
            content = { innerPadding ->
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(innerPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A single scroll state is shared by ListHandler and ReviewsList, so
                    // pagination tracks the same position the user scrolls.
                    val listState = rememberLazyListState()
                    // Loading and Error each render only for their own list state. The list below
                    // renders whenever reviews is non-empty, whatever the state.
                    Loading()
                    Error()
                    // paginate reuses loadReviews, the same call behind the first load in onCreate
                    // and the retry button in Error.
                    ListHandler(
                        2,
                        canPaginate = reviewsViewModel.hasMore,
                        listState = listState,
                        currentState = reviewsViewModel.listState,
                        paginate = { reviewsViewModel.loadReviews() },
                    )
                    ReviewsList(
                        state = listState,
                        onReportReview = onReportReview,
                    )
                }
            },
        )
    }

    @Composable
    private fun ReviewsList(
        state: LazyListState,
        onReportReview: (String) -> Unit,
    ) {
        // With no reviews nothing is composed here, so the area shows only the loading view, the
        // error view or nothing.
        if (reviewsViewModel.reviews.isNotEmpty()) {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp),
                state = state,
            ) {
                items(reviewsViewModel.reviews) { review ->
                    ReviewRow(
                        review = review,
                        onMarkReviewHelpful = { reviewsViewModel.markReviewHelpful(review.id) },
                        onReportReview = onReportReview,
                    )
                }
            }
        }
    }

    @Composable
    private fun Loading() {
        if (reviewsViewModel.listState is ListState.InitialLoading) {
            LoadingScreen()
        }
    }

    @Composable
    private fun Error() {
        // The retry button calls loadReviews again from this error state.
        if (reviewsViewModel.listState is ListState.Error) {
            ErrorView(
                title = stringResource(R.string.retrieve_reviews_error),
                buttonText = stringResource(R.string.try_again),
                onButtonClick = { reviewsViewModel.loadReviews() },
            )
        }
    }
}
