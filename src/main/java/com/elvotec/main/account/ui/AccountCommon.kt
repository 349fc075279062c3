/*
 * Shared Compose pieces for the account bottom sheets. They provide a scaffold with a top bar, a
 * padded scrolling column and an optional action button. They also turn account and social sign-in
 * states into snackbars, callbacks and a loading dialog. Both public scaffold overloads pass their
 * top bar and optional bottom bar to the private overload. That overload decides where the bottom
 * bar goes from the keyboard state, then hands the body to AccountBottomSheetScaffoldContent. The
 * state helpers run their side effects in a LaunchedEffect keyed on the state object, so each
 * state object triggers them once; the error paths and the social success path then call a reset
 * lambda. The remaining composables are external and settings links, an avatar with an optional
 * Google badge, and a sign-up prompt with an inline link.
 */
package com.elvotec.main.account.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fullstory.compose.fsMask
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.Keyboard
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.RentNoRippleTextLink
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getRentBody2Span
import com.elvotec.base.foundation.theme.getRentLinkSpanSecondary
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserError
import com.elvotec.main.account.presentation.SocialAccountState

/**
 * Action-sheet variant. The top bar takes both close and optional back handling, and the bottom
 * bar is BottomPanel with a single async call-to-action button. actionButtonEnable only gates that
 * button.
 */
@Composable
fun AccountBottomSheetScaffold(
    onActionButtonClick: suspend () -> Unit,
    actionButtonEnable: Boolean,
    title: String,
    screenTestTag: String,
    buttonTestTag: String,
    ctaText: String,
    onCancel: () -> Unit,
    snackbarHostState: SnackbarHostState,
    keyboard: Keyboard? = null,
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
    content: @Composable (ColumnScope.() -> Unit),
) {
    AccountBottomSheetScaffold(
        topAppBar = {
            BottomSheetTopBar(title, onCancel, showBackButton, onBack, screenTestTag)
        },
        snackbarHostState = snackbarHostState,
        keyboard = keyboard,
        bottomBar = {
            BottomPanel(
                onClick = onActionButtonClick,
                enabled = actionButtonEnable,
                buttonText = ctaText,
                buttonTestTag = buttonTestTag,
            )
        },
        content = content,
    )
}

/**
 * Does the layout for both public overloads. The bottom bar is rendered in only one of two places.
 * It goes in the Scaffold's bottomBar slot when keyboard is null or Keyboard.Closed, and otherwise
 * after the content inside the scroll. For example, keyboard = null gives the fixed bar, while any
 * non-Closed Keyboard value moves it into the column. A null bottomBar renders nothing in either
 * place.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun AccountBottomSheetScaffold(
    topAppBar: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState,
    keyboard: Keyboard? = null,
    bottomBar: @Composable (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // imePadding shrinks the whole Scaffold to the space above the soft keyboard, and fillMaxSize
    // then fills what remains.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // This applies to the whole subtree, so the testTag values set below, such as
                // screenTestTag and buttonTestTag, are exposed as resource ids to UI Automator
                // tests.
                testTagsAsResourceId = true
            }
            .fsUnmask()
            .imePadding(),
        bottomBar = {
            if (bottomBar != null && (keyboard == null || keyboard is Keyboard.Closed)) {
                bottomBar()
            }
        },
        snackbarHost = {
            RentSnackbar(snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.onSurface,
    ) { innerPadding ->
        AccountBottomSheetScaffoldContent(
            innerPadding = innerPadding,
            topAppBar = topAppBar,
            content = {
                content()
                // While the keyboard is open the bottom bar moves into the scrolling content
                if (bottomBar != null && keyboard != null && keyboard !is Keyboard.Closed) {
                    bottomBar()
                }
            },
        )
    }
}

/**
 * Read-only variant with a close-only top bar and no action button, so bottomBar stays null and
 * nothing is placed in either bottom slot. When no host is passed, a fresh SnackbarHostState is
 * remembered for this composition.
 */
@Composable
fun AccountBottomSheetScaffold(
    modifier: Modifier,
    title: String,
    screenTestTag: String,
    onClose: () -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    keyboard: Keyboard? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    AccountBottomSheetScaffold(
        topAppBar = {
            BottomSheetTopBar(title, onClose, screenTestTag)
        },
        snackbarHostState = snackbarHostState,
        keyboard = keyboard,
        content = content,
    )
}

/**
 * RentPrimaryAsyncButton takes a suspend onClick, so callers pass suspending work straight
 * through. Inside ButtonPanel the button gets 16dp of padding above and 24dp below.
 */
@Composable
private fun BottomPanel(
    onClick: suspend () -> Unit,
    enabled: Boolean,
    buttonText: String,
    buttonTestTag: String,
) {
    ButtonPanel {
        RentPrimaryAsyncButton(
            onClick = onClick,
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    bottom = 24.dp,
                ).semantics {
                    testTag = buttonTestTag
                },
            enabled = enabled,
        ) {
            Text(
                modifier = Modifier,
                text = buttonText,
            )
        }
    }
}

/**
 * The Surface clips to a 14dp rounded top, so the Scaffold's onSurface container colour shows
 * outside those two corners. Horizontal padding is a fixed 24dp. Top and bottom padding come from
 * the Scaffold's innerPadding, so the content clears the top and bottom slots.
 */
@Composable
private fun AccountBottomSheetScaffoldContent(
    innerPadding: PaddingValues,
    topAppBar: @Composable () -> Unit,
    content: @Composable (ColumnScope.() -> Unit),
) {
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
    ) {
        // Padding is applied before verticalScroll, so it frames the viewport rather than
        // scrolling with the content. spacedBy(10dp) adds 10dp between every child, including each
        // child emitted by content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    start = 24.dp,
                    top = innerPadding.calculateTopPadding(),
                    end = 24.dp,
                    bottom = innerPadding.calculateBottomPadding(),
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            topAppBar()

            // With 10dp of spacing on each side, the gap between what topAppBar emits and the
            // first content item is 10 + 32 + 10 = 52dp.
            Spacer(modifier = Modifier.height(32.dp))

            content()
        }
    }
}

/**
 * Turns an action result into UI effects. For Error, the message is resolved during composition
 * because getAccountErrorMessage uses stringResource. Success only calls onSuccess and resets
 * nothing here. Any other state produces nothing.
 */
@Composable
fun AccountActionState(
    state: AccountActionState,
    onSuccess: () -> Unit,
    snackbarHostState: SnackbarHostState,
    defaultMessageRes: Int,
    resetShowError: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    when (state) {
        is AccountActionState.Error -> {
            val message = getAccountErrorMessage(state.error, defaultMessageRes)
            // Keyed on state, so recomposing with the same Error object does not show the snackbar
            // again. resetShowError is called after showRentSnackBar.
            LaunchedEffect(state) {
                showRentSnackBar(true, snackbarHostState, scope, message)
                resetShowError()
            }
        }
        is AccountActionState.Success -> {
            // Keyed on the state object, so one Success state calls onSuccess once rather than
            // on every recomposition.
            LaunchedEffect(state) {
                onSuccess()
            }
        }
        else -> Unit
    }
}

/**
 * Maps two UserError values to specific strings and everything else to defaultMessageRes. For
 * example, UserError.EMAIL_IN_USE gives the email-in-use text, while a GenericError or any other
 * UserError falls back to the caller's default.
 */
@Composable
fun getAccountErrorMessage(error: RentError, defaultMessageRes: Int): String {
    return when (error) {
        UserError.EMAIL_IN_USE -> stringResource(R.string.signup_email_in_use_error_message)
        UserError.BAD_CREDENTIALS -> stringResource(R.string.login_bad_input_message)
        else -> stringResource(defaultMessageRes)
    }
}

/**
 * The loading dialog follows the state directly and is visible only for Loading. LoginSuccess
 * calls onSuccess before resetState. Error goes through onError, which resets the state first and
 * then shows the snackbar.
 */
@Composable
fun SocialAccountState(
    state: SocialAccountState,
    snackbarHostState: SnackbarHostState,
    onSuccess: () -> Unit,
    resetState: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val onError: (String) -> Unit = {
        resetState()
        showRentSnackBar(true, snackbarHostState, scope, it)
    }
    RentLoadingDialog(visible = state is SocialAccountState.Loading)
    // Captured during composition because the LaunchedEffect body is not composable, so messages
    // there are resolved with context.getString instead of stringResource.
    val context = LocalContext.current
    LaunchedEffect(state) {
        when (state) {
            is SocialAccountState.LoginSuccess -> {
                onSuccess()
                resetState()
            }
            is SocialAccountState.Error -> {
                // An error that is not a GenericError is replaced by GenericError.GENERIC_ERROR,
                // which maps to the generic login failure text.
                onError(
                    getSocialSignInErrorMessage(
                        context,
                        state.error as? GenericError ?: GenericError.GENERIC_ERROR
                    )
                )
            }
            else -> Unit
        }
    }
}

/**
 * Only NO_GOOGLE_ACCOUNT has its own message. Every other GenericError, including GENERIC_ERROR,
 * yields login_failure_message.
 */
private fun getSocialSignInErrorMessage(context: Context, error: GenericError): String {
    return when (error) {
        GenericError.NO_GOOGLE_ACCOUNT -> context.getString(R.string.no_google_account_message)
        else -> context.getString(R.string.login_failure_message)
    }
}

/**
 * Settings row that opens url through externalLink and passes failures to onError. isFirst
 * controls the top gap: the first link gets 0dp and each later one 8dp, added after the caller's
 * modifier.
 */
@Composable
fun AccountExternalLink(
    modifier: Modifier,
    textRes: Int,
    url: String,
    context: Context = LocalContext.current,
    isFirst: Boolean = false,
    onError: (Throwable) -> Unit,
) {
    AccountSettingLink(
        modifier = modifier.padding(top = if (isFirst) 0.dp else 8.dp),
        text = stringResource(textRes),
        onClick = {
            context.externalLink(url, onError)
        },
    )
}

/**
 * Fixes lineHeight at 20sp, so every link built through this wrapper shares one line height.
 */
@Composable
fun AccountSettingLink(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    RentNoRippleTextLink(
        text = text,
        modifier = modifier,
        onClick = onClick,
        lineHeight = 20.sp,
    )
}

/**
 * Draws the 80dp circular avatar on a white circle. The outer Box sizes to its children, so unless
 * modifier sets a size it is 80dp square and the badge overlaps the avatar's bottom-right corner.
 * Only UserAccountType.Google adds a badge; null or any other type shows the picture alone. The
 * avatar image carries the fsMask modifier, and the badge does not.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    avatar: Bitmap,
    accountType: UserAccountType?,
) {
    Box(
        modifier = modifier
            .background(Color.White, CircleShape),
    ) {
        Image(
            bitmap = avatar.asImageBitmap(),
            contentDescription = "",
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .fsMask(),
        )
        if (accountType == UserAccountType.Google) {
            // The 18dp icon plus 4dp of padding on each side gives a 26dp white circle, outlined
            // with a 1dp stroke in the theme's outline colour.
            Box(
                modifier = Modifier
                    .background(Color.White, CircleShape)
                    .border(
                        BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                        CircleShape,
                    )
                    .align(Alignment.BottomEnd),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_google),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(4.dp)
                        .size(18.dp)
                        .clip(CircleShape),
                )
            }
        }
    }
}

/**
 * Builds one Text from the have_an_account string, a space, then the create_one string. Only the
 * create_one part is a link: its LinkAnnotation.Clickable calls onCreateAccount and styles that
 * span with the secondary link style. The body span style pushed first covers the whole string.
 */
@Composable
fun CreateAccountButton(
    modifier: Modifier = Modifier,
    onCreateAccount: () -> Unit,
) {
    val createOne = stringResource(R.string.create_one)

    val annotatedLinkString = buildAnnotatedString {
        pushStyle(MaterialTheme.typography.getRentBody2Span())
        append(stringResource(R.string.have_an_account))
        append(" ")

        withLink(
            LinkAnnotation.Clickable(
                tag = createOne,
                styles = TextLinkStyles(style = MaterialTheme.typography.getRentLinkSpanSecondary()),
                linkInteractionListener = {
                    onCreateAccount()
                },
            ),
        ) {
            // The tag and the annotation both use the displayed create_one text, so that text also
            // identifies this span among the string annotations.
            pushStringAnnotation(
                tag = createOne,
                annotation = createOne,
            )
            append(createOne)
        }
    }

    Text(
        annotatedLinkString,
        modifier = modifier,
        style = TextStyle(textAlign = TextAlign.Center),
    )
}

/**
 * Preview with a no-op create-account handler inside AppTheme.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCreateAccountButton() {
    AppTheme {
        CreateAccountButton(Modifier) {}
    }
}
