/*
 * Holds fixed composable lambdas: a close icon tinted with the navigation-bar dark-button colour,
 * a submit label for a button row, and two ReportReview renderings that differ only in the state
 * their flow starts in. Each lambda is stored once in a property on the object, so every read
 * returns that same instance until the property is reassigned.
 */
package com.elvotec.pdp.ui.features.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.pdp.presentation.ReportReviewState
import kotlinx.coroutines.flow.MutableStateFlow

// Shared composable lambdas used by ReportReview.kt.
public object `ComposableSingletons$ReportReviewKt` {
 internal var lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.close_button_content_description),
        tint = ComponentColor.navigationBarDarkButton,
    )
}
 /**
  * The RowScope receiver lets this label be used directly as the row content of a button.
  */
 internal var lambda_2: @Composable RowScope.() -> Unit = {
    RentPrimaryButtonText(
        stringResource(R.string.submit),
    )
}

 /**
  * Starts the flow at ReportReviewForm and passes no-op callbacks, one of which takes two
  * arguments, so interacting with the rendered form does nothing.
  */
 internal var lambda_3: @Composable () -> Unit = {
    ReportReview(
        ReportReviewData(
            "",
            MutableStateFlow(ReportReviewState.ReportReviewForm()),
            { },
            { _, _ -> },
            { },
        ),
    )
}

 /**
  * Takes the same inputs as lambda_3, except that the flow starts at ReportSubmitted.
  */
 internal var lambda_4: @Composable () -> Unit = {
    ReportReview(
        ReportReviewData(
            "",
            MutableStateFlow(ReportReviewState.ReportSubmitted),
            { },
            { _, _ -> },
            { },
        ),
    )
}
}
