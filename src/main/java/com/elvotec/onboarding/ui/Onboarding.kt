/*
 * Shared Compose building blocks for the onboarding screens: a full-screen scaffold, a dark top
 * bar with an optional back arrow, a Next button, a Next-plus-Skip panel, and step-counter and
 * title texts. OnboardingScaffold places the caller's top and bottom bars and lays its content out
 * in a centred, scrollable column between them. The composables share no state. Each one takes its
 * callbacks and enabled flags from the caller and reads its strings and drawables from resources.
 */
package com.elvotec.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentLinkButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingScaffold(
    state: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Setting testTagsAsResourceId on the root exposes testTag values in this subtree, such as
    // onboarding_next_button, to UI automation as resource ids. A caller that wants to show
    // snackbars must pass its own ScaffoldState, because the default one is remembered privately
    // here.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        scaffoldState = state,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { SnackbarHost(hostState = it, modifier = Modifier) },
        backgroundColor = SystemColor.surface
    ) {
        // The top and bottom insets come from the scaffold's inner padding, so content is not
        // drawn under the bars, while the sides get a fixed 24dp. Padding is applied before
        // verticalScroll, so it stays outside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = it.calculateTopPadding(),
                    end = 24.dp,
                    bottom = it.calculateBottomPadding()
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            content = content
        )
    }
}

@Composable
fun OnboardingTopBar(onBack: (() -> Unit)? = null) {
    // The fixed 56dp height, zero elevation and zero horizontal content padding put the back
    // button flush with the bar's start edge.
    TopAppBar(
        modifier = Modifier.height(56.dp),
        backgroundColor = ComponentColor.navigationBarDarkBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        // With a null onBack the bar is drawn empty, with no arrow and no way back.
        onBack?.let { back ->
            IconButton(onClick = back) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = stringResource(id = R.string.back),
                    tint = SystemColor.onPrimary
                )
            }
        }
    }
}

@Composable
fun OnboardingButtonNext(onClick: () -> Unit, enabled: Boolean, bottomPadding: Dp = 0.dp) {
    // The same string serves as the visible label and as the arrow icon's content description.
    val buttonTitle = stringResource(id = R.string.next)
    RentPrimaryButton(
        onClick = onClick,
        modifier = Modifier
            .padding(top = 16.dp, bottom = bottomPadding)
            .semantics {
                // Tests look up this tag, which the scaffold's semantics setting exposes as a
                // resource id.
                testTag = "onboarding_next_button"
            },
        enabled = enabled
    ) {
        RentPrimaryButtonText(text = buttonTitle)
        RentPrimaryButtonIcon(icon = R.drawable.ic_arrow_right, contentDescription = buttonTitle)
    }
}

@Composable
fun BottomPanelNextSkip(nextOnClick: () -> Unit, skipOnClick: () -> Unit, nextEnable: Boolean) {
    // nextEnable gates only the Next button. The Skip link below it can always be clicked.
    ButtonPanel() {
        OnboardingButtonNext(
            onClick = nextOnClick,
            enabled = nextEnable
        )

        val text = stringResource(id = R.string.skip_step)
        RentLinkButton(
            text = text,
            onClick = skipOnClick
        )
    }
}

@Composable
fun OnboardingStepText(step: Int, topPadding: Dp = 32.dp, modifier: Modifier) {
    // The step and the literal 4 are passed as format arguments, so step 2 yields the step_of text
    // filled with 2 and 4 whatever the screen.
    val currentStep = stringResource(id = R.string.step_of, step, 4)
    Text(
        text = currentStep,
        modifier = modifier
            .padding(top = topPadding),
        color = SystemColor.onSurface,
        style = MaterialTheme.typography.rentSubheader2
    )
}

/**
 * The fixed 20dp top and 24dp bottom padding are added after the caller's modifier.
 */
@Composable
fun OnboardingTitle(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .padding(
                top = 20.dp,
                bottom = 24.dp
            ),
        color = SystemColor.onSurface,
        style = MaterialTheme.typography.rentH6,
    )
}
