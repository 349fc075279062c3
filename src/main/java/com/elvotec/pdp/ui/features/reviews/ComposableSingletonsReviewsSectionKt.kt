/*
 * Holds fixed composable lambdas: two button labels read from string resources, and three
 * ReviewsSection renderings built from hand-written ReviewsData. All three renderings set
 * isLoading to true. They differ in how much data they carry, from no ratings, to one Rating
 * entry, to five entries plus previewReview.
 */
package com.elvotec.pdp.ui.features.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.domain.model.Rating
import com.elvotec.pdp.presentation.features.ReviewsData

// Shared composable lambdas used by ReviewsSection.kt.
public object `ComposableSingletons$ReviewsSectionKt` {
    
    internal var lambda_1: @Composable RowScope.() -> Unit = {

        RentPrimaryButtonText(
            
            stringResource(R.string.reviews_writeareview_title),
            
        )
    }
    
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        
        RentPrimaryButtonText(
            stringResource(R.string.view_more_reviews),
            
        )
    }
    
    /**
     * Only isLoading is set, so every other ReviewsData field keeps its default. remember keeps
     * the same MutableState across recompositions, so the flag is created as true once instead of
     * being reset each time this runs.
     */
    internal var lambda_3: @Composable () -> Unit = {
        
        val reviewData = ReviewsData(
            isLoading = true,
        )
    
        val displayMoreReviewsButton = remember { mutableStateOf(true) }
        ReviewsSection(
            reviewData,
            displayMoreReviewsButton,
            
        )
    }
    
    /**
     * Passes only ReviewsData, with a single Rating entry and no button-visibility state of its
     * own.
     */
    internal var lambda_4: @Composable () -> Unit = {
        
        ReviewsSection(
            
            ReviewsData(
                totalReviews = 100,
                averageRating = 80.5,
                ratings = listOf(
                    Rating(
                        5,
                        1,
                        100.0,
                    ),
                ),
                isLoading = true,
            ),
            
        )
    }
    
    /**
     * Uses five Rating entries, with first values from 5 down to 1, including a row whose other
     * values are both zero, and previewReview as the only review.
     */
    internal var lambda_5: @Composable () -> Unit = {
        
        val reviewData = ReviewsData(
            totalReviews = 100,
            averageRating = 75.0,
            ratings = listOf(
                Rating(5, 60, 100.0),
                Rating(4, 66, 50.0),
                Rating(3, 0, 0.0),
                Rating(2, 20, 10.0),
                Rating(1, 80, 12.0),
            ),
            reviews = listOf(previewReview),
            isLoading = true,
        )
    
        val displayMoreReviewsButton = remember { mutableStateOf(true) }
        ReviewsSection(
            reviewData,
            displayMoreReviewsButton,
            
        )
    }
}
