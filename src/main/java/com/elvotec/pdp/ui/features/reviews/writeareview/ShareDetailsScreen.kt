/*
 * Renders step 3 of the review flow: a multi-line text field shows the text from detailsFlow and
 * sends each edit to onDetailsChanged. The current keyboard state decides where the next button
 * goes. While the keyboard is closed the button sits in the scaffold's bottom bar, and while it is
 * open the button sits below the field. In both places the button is enabled only once the trimmed
 * text has at least 20 characters.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.Keyboard
import com.elvotec.base.foundation.composable.features.keyboardAsState
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.composable.widgets.RentOutlinedTextField
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ShareDetailsScreen(
    detailsFlow: StateFlow<String>,
    navBarNavigation: WriteAReviewNavBarActions,
    onDetailsChanged: (String) -> Unit,
) {
    // The flow is collected only while the lifecycle is at least started, and each new string
    // recomposes the screen with the latest text.
    val details by detailsFlow.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    // Reading the keyboard state here means each open or close recomposes the screen, so the next
    // button moves between the footer and the content.
    val keyboard by keyboardAsState()

    WriteAReviewScaffold(
        state = scaffoldState,
        step = 3,
        title = stringResource(R.string.reviews_share_details_title),
        onBack = navBarNavigation.onBack,
        onCancel = navBarNavigation.onCancel,
        showClose = false,
        bottomBar = {
            // The next button sits in the footer only while the keyboard is hidden
            if (keyboard is Keyboard.Closed) {
                // Trimming ignores surrounding whitespace, so "  abc  " counts as 3 characters,
                // and 19 letters followed by spaces still leave the button disabled.
                RentNextButton(
                    onClick = navBarNavigation.onNext,
                    enabled = details.trim().length >= 20
                )
            }
        },
        content = {
            RentOutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp)
                    .padding(horizontal = 24.dp),
                onValueChanged = onDetailsChanged,
                value = details,
                options = RentTextFieldOptions(
                    label = stringResource(R.string.reviews_sharedetails_your_review_label),
                    placeholder = stringResource(R.string.reviews_sharedetails_placeholder_text),
                    maxLength = 2000,
                ),
                singleLine = false,
            )
            // With the keyboard open, the next button is pushed below the text field instead
            if (keyboard is Keyboard.Opened) {
                // Weight only exists inside a row or column scope. It takes up the leftover space,
                // so the button lands at the far end of the content area.
                Spacer(modifier = Modifier.weight(1f))
                RentNextButton(
                    onClick = navBarNavigation.onNext,
                    enabled = details.trim().length >= 20
                )
            }
        }
    )
}
