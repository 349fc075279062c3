/*
 * Shared Compose layout for the onboarding steps: a scaffold with a top bar that shows the step
 * number out of 4 above a two-segment progress bar, a bottom bar with next and skip controls, and
 * a scrollable, centered content column. Each nullable callback in OnboardingV2Actions shows its
 * control only when it is non-null, so a screen chooses its back, close, next and skip controls by
 * what it passes in. The step number passed to the scaffold drives the top bar's title, its test
 * tag and how the progress bar is split.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBar
import com.elvotec.base.foundation.composable.widgets.BasicRentIconButton
import com.elvotec.base.foundation.composable.widgets.RentLinkButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentH3
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * Hosts one onboarding step. The top and bottom bars are passed the same actions, and the caller's
 * content runs inside a ColumnScope. testTagsAsResourceId lets UI tests find nested test tags as
 * resource ids. imePadding lifts the whole scaffold above the on-screen keyboard, so the bottom
 * bar stays visible while the user types.
 */
@Composable
fun OnboardingV2Scaffold(snackbarHostState: SnackbarHostState, actions: OnboardingV2Actions, step: Int, skipText: String = stringResource(id = R.string.skip_question), nextEnabled: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    // The Scaffold's inner padding is applied only to the top and bottom, inside the 24dp side
    // padding, so content never sits under either bar. verticalScroll comes after the padding, so
    // the scrollable area stays between the bars.
    Scaffold(modifier = Modifier
        .fillMaxSize()
        .semantics { testTagsAsResourceId = true }
        .fsUnmask()
        .imePadding(), topBar = {
        OnboardingV2TopBar(
            actions = actions,
            step = step
        )
    }, bottomBar = {
        OnboardingV2BottomBar(
            actions = actions,
            nextEnabled = nextEnabled,
            skipText = skipText
        )
    }, snackbarHost = {
        RentSnackbar(snackbarHostState = snackbarHostState)
    }, containerColor = MaterialTheme.colorScheme.surface, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { content() }
    })
}

/**
 * Centered, full-width question text in the rentH7 style with a fixed 20sp line height.
 */
@Composable
fun OnboardingV2Question(question: String) {
    Text(
        text = question,
        modifier = Modifier.fillMaxWidth(),
        lineHeight = 20.sp,
        style = MaterialTheme.typography.rentH7,
        color = MaterialTheme.colorScheme.surfaceVariant,
        textAlign = TextAlign.Center,
    )
}

/**
 * The app bar holds optional back and close buttons and a "step of" title built from the step and
 * a fixed total of 4. The progress bar sits below it, so both share the column's full width.
 */
@Composable
private fun OnboardingV2TopBar(actions: OnboardingV2Actions, step: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        RentAppBar(
            navigationIcon = {
                actions.onBack?.let {
                    // The back icon has a null content description, so a screen reader has no
                    // label for this button.
                    IconButton(onClick = it) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_back_medium_dark),
                            contentDescription = null
                        )
                    }
                }
            },
            actions = {
                actions.onClose?.let { onClose ->
                    BasicRentIconButton(
                        size = 16.dp,
                        icon = R.drawable.ic_x_mark,
                        tint = MaterialTheme.colorScheme.secondary,
                        testId = "btn_x.mark",
                        description = R.string.close_button_content_description,
                        borderColor = Color.Transparent,
                        onClick = onClose
                    )
                }
            },
            titleChildren = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { testTag = step.getTestTag() },
                    text = stringResource(R.string.step_of, step, 4),
                    style = MaterialTheme.typography.rentSubheader2,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            },
            backgroundColor = MaterialTheme.colorScheme.surface
        )
        // Receives the same step as the title, so the bar's split and the title text always match.
        OnboardingV2ProgressBar(step = step)
    }
}

/**
 * Next and skip controls, capped at 400dp wide so they do not stretch on large screens.
 * navigationBarsPadding keeps them clear of the system navigation bar.
 */
@Composable
private fun OnboardingV2BottomBar(actions: OnboardingV2Actions, nextEnabled: Boolean, skipText: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 24.dp)
            .background(MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // If a caller sets both onNextAsync and onNext, both buttons appear, stacked. nextEnabled
        // gates both of them.
        actions.onNextAsync?.let { onNextAsync ->
            RentPrimaryAsyncButton(
                onClick = onNextAsync,
                modifier = Modifier.widthIn(max = 400.dp),
                enabled = nextEnabled
            ) { Text(stringResource(R.string.next_button)) }
        }
        actions.onNext?.let { onNext ->
            RentPrimaryButton(
                onClick = onNext,
                modifier = Modifier.widthIn(max = 400.dp),
                enabled = nextEnabled
            ) { Text(stringResource(R.string.next_button)) }
        }
        // The skip link shows only when onSkip is set, and its label defaults to the skip_question
        // string.
        actions.onSkip?.let { onSkip ->
            RentLinkButton(text = skipText, onClick = onSkip, modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * Draws a filled segment and a remaining segment whose weight ratio shows progress. For example,
 * step 1 uses 1:4, so the filled part gets one fifth of the width left after the 4dp gap. Step 2
 * splits it evenly, and step 3 uses 4:1.
 */
@Composable
private fun OnboardingV2ProgressBar(step: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any step outside 1 to 4 matches no branch and leaves the row empty.
        when (step) {
            1 -> {
                ProgressBox(color = componentColor.navigationBarAlternateButton, weight = 1f)
                ProgressBox(color = componentColor.onboardingProgressBarRemaining, weight = 4f)
            }

            2 -> {
                ProgressBox(color = componentColor.navigationBarAlternateButton, weight = 1f)
                ProgressBox(color = componentColor.onboardingProgressBarRemaining, weight = 1f)
            }

            3 -> {
                ProgressBox(color = componentColor.navigationBarAlternateButton, weight = 4f)
                ProgressBox(color = componentColor.onboardingProgressBarRemaining, weight = 1f)
            }

            // Neither box has a weight here. The first box's fillMaxWidth takes the whole row, so
            // the bar shows as fully filled and the second box gets no width.
            4 -> {
                ProgressBox(color = componentColor.navigationBarAlternateButton)
                ProgressBox(color = componentColor.onboardingProgressBarRemaining)
            }
        }
    }
}

@Composable
private fun RowScope.ProgressBox(color: Color, weight: Float = 0f) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(color, shape = RoundedCornerShape(100f))
            .then(
                // A weight of zero leaves the box unweighted
                if (weight > 0f)
                    Modifier.weight(weight)
                else Modifier
            )
    )
}

/**
 * The test tags are fixed literals rather than resource strings, so tests match the same tag in
 * every locale. Steps outside 1 to 4 get an empty tag.
 */
private fun Int.getTestTag(): String = when (this) {
    1 -> "Step 1 of 4"
    2 -> "Step 2 of 4"
    3 -> "Step 3 of 4"
    4 -> "Step 4 of 4"
    else -> ""
}

/**
 * Preview at step 1 with back, close, sync next and skip set. onNextAsync is left out, so only the
 * plain next button is drawn.
 */
@Composable
private fun OnboardingV2ScaffoldPreview() {
    AppTheme {
        OnboardingV2Scaffold(
            snackbarHostState = remember {
                // remember keeps the same snackbar host state across recompositions of the
                // preview.
                androidx.compose.material3.SnackbarHostState()
            },
            actions = OnboardingV2Actions(
                onBack = {},
                onClose = {},
                onNext = {},
                onSkip = {}
            ),
            step = 1
        ) {
            Icon(
                ImageVector.vectorResource(id = R.drawable.ic_settings_filled),
                null,
                modifier = Modifier.size(100.dp)
            )
            Text(
                text = "OnboardingStep2Version1",
                style = MaterialTheme.typography.rentH3
            )
            Text(
                text = "Question",
                style = MaterialTheme.typography.rentH3
            )
        }
    }
}

@Composable
private fun OnboardingV2ProgressBarPreview() {
    AppTheme {
        // Step 0 matches no progress branch, so this preview shows only the padded, empty row.
        OnboardingV2ProgressBar(step = 0)
    }
}
