/*
 * Builds the shared screen frame for the write-a-review flow: a Scaffold whose app bar shows a
 * fixed review title, an optional back button and a close or cancel action, plus a caller-supplied
 * bottom bar. The body is a centered, vertically scrolling column. It shows the private Header
 * first, with an optional step counter and page title, and then the caller's content. Both
 * trailing actions call the same onCancel callback.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBarWithTitle
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.TrailingCancelButton
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * The title parameter feeds only the in-body Header; the app bar always uses the string resource
 * title.
 */
@Composable
internal fun WriteAReviewScaffold(
    state: ScaffoldState = rememberScaffoldState(),
    step: Int? = null,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    onCancel: () -> Unit,
    showClose: Boolean = false,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the top and bottom Scaffold padding is applied, so the content clears the app bar and
    // bottom bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = state,
        topBar = {
            RentAppBarWithTitle(
                leading = {
                    if (onBack != null) {
                        // The leading slot stays empty when onBack is null, which hides back
                        // navigation on that step.
                        BackButton(onClick = onBack)
                    }
                },
                title = stringResource(id = R.string.reviews_writeareview_title),
                action = {
                    if (showClose) {
                        // showClose only chooses which button appears; either one calls onCancel.
                        CloseButtonWithX(onClick = onCancel)
                    } else {
                        TrailingCancelButton(onClick = onCancel)
                    }
                }
            )
        },
        bottomBar = bottomBar,
        snackbarHost = { },
        backgroundColor = SystemColor.surface,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding(),
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header sits inside the scrolling column, so the step counter and title scroll away
            // with the content.
            Header(step = step, title = title)
            content()
        }
    }
}

@Composable
private fun Header(step: Int?, title: String?) {
    // For step = 2, the step_of string is formatted with arguments 2 and 4; a null step shows no
    // counter and no top spacing.
    if (step != null) {
        // The review flow always has 4 steps in total
        Text(
            text = stringResource(id = R.string.step_of, step, 4),
            modifier = Modifier.padding(top = 32.dp),
            color = SystemColor.onSurface,
            style = MaterialTheme.typography.rentSubheader2
        )
    }
    if (title != null) {
        // The top and bottom padding here spaces the title from the counter and the content below;
        // a null title removes that spacing.
        Text(
            text = title,
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            color = SystemColor.onSurface,
            style = MaterialTheme.typography.rentH6
        )
    }
}
