/*
 * Builds the account tab in Compose: one bottom sheet host wraps a scrolling page that shows
 * either sign-in options for a guest or a profile card for a signed-in user, followed by settings,
 * sign-out and the app version. AccountScreen collects the view model flows and builds one
 * AccountActions object, then passes it down, so every button on the page reaches a view model
 * through that object. Each action that opens a sheet first records a screen view, may clear its
 * view model, then sets the sheet destination and finally shows the sheet. Account and
 * social-login states share one SnackbarHostState, so their messages appear in the same place.
 */
package com.elvotec.main.account.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.telephony.PhoneNumberUtils
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.Text
import com.fullstory.compose.fsMask
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.widgets.RentCustomSecondaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.ConfirmationDialog
import com.elvotec.base.foundation.composable.widgets.OrSeparator
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.RentNoRippleTextLink
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.AppThemePreviews
import com.elvotec.base.foundation.theme.getRentBody2
import com.elvotec.base.foundation.theme.getRentBody2Span
import com.elvotec.base.foundation.theme.getRentH5
import com.elvotec.base.foundation.theme.getRentLegalBold
import com.elvotec.base.foundation.theme.getRentLinkSpanTertiary
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.AccountState
import com.elvotec.main.account.presentation.AccountUpdateProfileViewModel
import com.elvotec.main.account.presentation.AccountViewModel
import com.elvotec.main.account.presentation.AppSettingsViewModel
import com.elvotec.main.account.presentation.FeedbackValues
import com.elvotec.main.account.presentation.PrivacyDataViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.account.presentation.UpdateProfileActions
import com.elvotec.main.legal.LegalUrls
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.BottomNavigationBar
import com.elvotec.main.ui.MainNavigationRoute
import com.elvotec.main.ui.MainScreenScaffold
import com.elvotec.main.ui.MainTopBarTitle
import com.elvotec.BuildConfig
import com.elvotec.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Top-level account screen. It receives its view models from the caller, except the edit-profile
 * view model, which UpdateProfile resolves itself. The sheet's current destination selects which
 * form is drawn inside the sheet.
 */
@Composable
fun AccountScreen(
    accountViewModel: AccountViewModel,
    signUpViewModel: AccountSignUpViewModel,
    loginViewModel: AccountLoginViewModel,
    socialLoginViewModel: SocialLoginViewModel,
    appSettingsViewModel: AppSettingsViewModel,
    privacyDataViewModel: PrivacyDataViewModel,
    bottomNavigationActions: BottomNavigationActions
) {
    LocalActivityResultRegistryOwner.current
    // Collected while the lifecycle is at least started; the value is read on every recomposition
    // and drives the loading dialog and one-shot snackbars in AccountState.
    val state = accountViewModel.state.collectAsStateWithLifecycle().value
    // Remembered so one host outlives recompositions. The scaffold, AccountState and
    // SocialAccountState all post into this same host.
    val snackBarHostState = remember { SnackbarHostState() }

    // Social sign-in outcome, collected here and handed to SocialAccountState at the bottom of the
    // column.
    val socialAccountState = socialLoginViewModel.state.collectAsStateWithLifecycle().value

    // Nullable legal links for the settings section, passed on unchanged to AccountContent.
    val legalUrls by accountViewModel.legalUrls.collectAsStateWithLifecycle()

    // Captured during composition because googleSignIn is called later from a click lambda, where
    // composition locals cannot be read.
    val context = LocalContext.current
    // The sheet host has two slots. sheetContent receives the current destination and a dismiss
    // callback. content receives the navigator and a show callback. Every sheet-opening action
    // below navigates before it calls onShowBottomDialog(true), so the sheet opens on the right
    // destination. Any destination not matched in the when draws nothing.
    RentBottomSheetDialog(
        sheetContent = { sheetContentState, onDismissSheet ->
            when (sheetContentState) {
                is AccountSheetContentState.Login -> {
                    // The login flow closes the sheet both on cancel and on success, through the
                    // same onDismissSheet.
                    Login(onDismissSheet, loginViewModel)
                }

                is AccountSheetContentState.CreateAccount -> {
                    // The sign-up view model was cleared by onCreateAccount before the sheet was
                    // shown, so the form starts from that cleared state.
                    SignUp(onDismissSheet, signUpViewModel)
                }

                is AccountSheetContentState.EditAppTheme -> {
                    // Theme picker. The screen view for it is recorded by the app settings view
                    // model, not by the account view model.
                    EditAppThemeScreen(onDismissSheet, appSettingsViewModel)
                }

                is AccountSheetContentState.OpenSourceLicenses -> {
                    // The licence data comes straight from the account view model; there is no
                    // separate view model for it.
                    OpenSourceLicenses(onDismissSheet, accountViewModel.licences)
                }

                is AccountSheetContentState.PrivacyData -> {
                    // Collected only while the privacy destination is composed, so the privacy
                    // state is observed only while this sheet is on screen.
                    val privacyState by privacyDataViewModel.uiState.collectAsStateWithLifecycle()
                    PrivacySheet(
                        state = privacyState,
                        onUsageDataChanged = privacyDataViewModel::setShareUsageData,
                        onClose = onDismissSheet,
                        onError = accountViewModel::trackException,
                    )
                }

                is AccountSheetContentState.EditAccount -> {
                    // Only the dismiss callback is passed; the edit form gets its data from its
                    // own view model.
                    UpdateProfile(onDismissSheet)
                }

                else -> Unit
            }
        },
        content = { bottomSheetContentState, onShowBottomDialog ->
            val accountActions = AccountActions(
                onGoogleSignIn = {
                    socialLoginViewModel.googleSignIn(
                        context = context,
                        originatingScreen = TrackingScreenName.ACCOUNT
                    )
                },
                onCreateAccount = {
                    accountViewModel.trackScreenView(TrackingScreenName.ACCOUNT_CREATE)
                    signUpViewModel.clear()
                    bottomSheetContentState.navigate(AccountSheetContentState.CreateAccount)
                    onShowBottomDialog(true)
                },
                onLogout = accountViewModel::logout,
                onDeleteAccount = accountViewModel::deleteAccount,
                onEditAccount = {
                    accountViewModel.trackScreenView(TrackingScreenName.ACCOUNT_EDIT)
                    bottomSheetContentState.navigate(AccountSheetContentState.EditAccount)
                    onShowBottomDialog(true)
                },
                onOpenLogin = {
                    accountViewModel.trackScreenView(TrackingScreenName.ACCOUNT_SIGN_IN)
                    loginViewModel.clear()
                    bottomSheetContentState.navigate(AccountSheetContentState.Login)
                    onShowBottomDialog(true)
                },
                onAppearanceClick = {
                    appSettingsViewModel.trackScreenView(TrackingScreenName.LIGHT_DARK_MODE)
                    bottomSheetContentState.navigate(
                        AccountSheetContentState.EditAppTheme
                    )
                    onShowBottomDialog(true)
                },
                onError = accountViewModel::trackException,
                onOpenSourceLicenses = {
                    accountViewModel.trackScreenView(TrackingScreenName.OPEN_SOURCES_LICENSES)
                    bottomSheetContentState.navigate(AccountSheetContentState.OpenSourceLicenses)
                    onShowBottomDialog(true)
                },
                onPrivacyData = {
                    privacyDataViewModel.trackScreenView(TrackingScreenName.PRIVACY_AND_DATA)
                    bottomSheetContentState.navigate(AccountSheetContentState.PrivacyData)
                    onShowBottomDialog(true)
                },
            )

            MainScreenScaffold(
                snackbarHostState = snackBarHostState,
                topBar = {
                    MainTopBarTitle(title = stringResource(R.string.account))
                },
                bottomBar = {
                    BottomNavigationBar(
                        bottomNavigationActions = bottomNavigationActions,
                        currentRoute = MainNavigationRoute.Account.route,
                    )
                },
                content = {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // Placed first in the column. It draws the loading overlay and starts
                        // snackbars for the account state; besides the loading dialog, it takes no
                        // space in the layout.
                        AccountState(
                            accountState = state,
                            snackBarHostState = snackBarHostState,
                        )
                        // User, avatar and card are passed as flows rather than values, so each
                        // child collects only what it draws and recomposes when that flow emits.
                        AccountContent(
                            user = accountViewModel.user,
                            userAvatar = accountViewModel.avatar,
                            userCard = accountViewModel.userCard,
                            actions = accountActions,
                            accountOptions = socialLoginViewModel.socialAccountsOptions(),
                            feedbackValues = accountViewModel.feedbackValues,
                            urls = legalUrls
                        )
                        // Reports social sign-in results through the shared snackbar host. Success
                        // needs no extra step here, and resetState lets the child return the view
                        // model to its idle state after a result has been shown.
                        SocialAccountState(
                            state = socialAccountState,
                            snackbarHostState = snackBarHostState,
                            onSuccess = {},
                            resetState = socialLoginViewModel::resetState,
                        )
                    }
                },
            )
        },
    )
}

/**
 * Connects the sign-up form to its view model. Field edits go straight to the view model's update
 * methods. Cancel records a cancel click for the create-account screen before closing the sheet. A
 * completed sign-up only closes the sheet.
 */
@Composable
private fun SignUp(
    onDismissSheet: () -> Unit,
    signUpViewModel: AccountSignUpViewModel,
) {
    // The form, its validity and the request state are read from the view model as they are;
    // SignUpScreen decides what to draw from them.
    SignUpScreen(
        signUpActions = SignUpActions(
            onCancel = {
                signUpViewModel.trackCancelClick(TrackingScreenName.ACCOUNT_CREATE)
                onDismissSheet()
            },
            onSignUp = {
                signUpViewModel.signUp(TrackingScreenName.ACCOUNT)
            },
            onFirstNameChanged = signUpViewModel::updateFirstName,
            onLastNameChanged = signUpViewModel::updateLastName,
            onEmailChanged = signUpViewModel::updateEmail,
            onPasswordChanged = signUpViewModel::updatePassword,
            onConfirmPasswordChanged = signUpViewModel::updateConfirmPassword,
            onSignedUp = onDismissSheet,
            resetState = signUpViewModel::resetState,
        ),
        signUpForm = signUpViewModel.signUpForm,
        validForm = signUpViewModel.validForm,
        signUpState = signUpViewModel.state,
    )
}

/**
 * Thin wrapper: both cancel and finish close the same sheet, and sign-ins started here are tagged
 * with the account screen as origin.
 */
@Composable
private fun Login(onDismissSheet: () -> Unit, loginViewModel: AccountLoginViewModel) {
    LoginNavigationController(
        loginViewModel = loginViewModel,
        originatingScreen = TrackingScreenName.ACCOUNT,
        onCancel = onDismissSheet,
        onFinished = onDismissSheet,
    )
}

/**
 * Resolves AccountUpdateProfileViewModel through Koin inside the sheet, unlike the other view
 * models, which AccountScreen receives as parameters.
 */
@Composable
private fun UpdateProfile(
    onDismissSheet: () -> Unit,
) {
    val updateProfileViewModel = koinViewModel<AccountUpdateProfileViewModel>()
    // apply makes the view model the receiver, so user, avatar, form and state below are its
    // members. Both the cancel path and the saved path call resetForm before dismissing; only the
    // cancel path records a cancel click.
    updateProfileViewModel.apply {
        AccountUpdateProfileScreen(
            userFlow = user,
            userCardFlow = userCard,
            avatarFlow = avatar,
            updateProfileActions = UpdateProfileActions(
                onCancel = {
                    resetForm()
                    trackCancelClick(TrackingScreenName.ACCOUNT_EDIT)
                    onDismissSheet()
                },
                onSave = this::updateProfile,
                onUpdateFirstName = this::updateFirstName,
                onUpdateLastName = this::updateLastName,
                onUpdateEmail = this::updateEmail,
                onUpdatePhone = this::updatePhone,
                onUpdateMoveInDate = this::updateMoveInDate,
                onSaved = {
                    resetForm()
                    onDismissSheet()
                },
                resetErrorState = this::resetState,
            ),
            updateProfileForm = updateProfileForm,
            updateProfileState = state,
            updateProfileEnabled = updateProfileEnabled
        )
    }
}

/**
 * Turns the account state into side effects: a loading dialog and one snackbar for each failure or
 * success state. Other states draw nothing.
 */
@Composable
private fun AccountState(
    accountState: AccountState,
    snackBarHostState: SnackbarHostState,
) {
    // Scope handed to showRentSnackBar so the snackbar can be launched from it.
    val coroutineScope = rememberCoroutineScope()
    // All three messages are resolved during composition, because stringResource is composable and
    // cannot be called from inside the LaunchedEffect blocks.
    val logoutFailureMessage = stringResource(R.string.logout_failure_message)
    val accountDeletionFailureMessage = stringResource(R.string.delete_account_failure_message)
    val accountDeletionSuccessMessage = stringResource(R.string.account_deleted)
    // The dialog is shown only while the state equals Loading and is hidden for every other state.
    RentLoadingDialog(
        visible = accountState == AccountState.Loading
    )
    when (accountState) {
        AccountState.LogoutFailed -> {
            // Keyed on Unit, so the snackbar starts once while this branch stays composed.
            // Recompositions with the same state do not repeat it. If the state moves to another
            // branch and later returns, the effect starts again.
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackBarHostState,
                    coroutineScope,
                    logoutFailureMessage
                )
            }
        }

        AccountState.DeleteAccountFailed -> {
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackBarHostState,
                    coroutineScope,
                    accountDeletionFailureMessage
                )
            }
        }

        AccountState.AccountDeleted -> {
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackBarHostState,
                    coroutineScope,
                    accountDeletionSuccessMessage
                )
            }
        }

        else -> {
            // Do nothing
        }
    }
}

/**
 * Chooses between the guest layout and the signed-in layout. Settings and the version line are
 * added after either layout. The sign-out button is added only for non-guests.
 */
@Composable
private fun AccountContent(
    user: StateFlow<User?>,
    userAvatar: StateFlow<Bitmap?>,
    userCard: StateFlow<UserCard?>,
    actions: AccountActions,
    accountOptions: SocialAccountOptions,
    feedbackValues: FeedbackValues,
    urls: LegalUrls?
) {
    // Collected here only to pick the layout; LoggedInUser collects the same flow again for its
    // own display.
    val loggedInUser by user.collectAsStateWithLifecycle()

    // isGuest is called on the nullable value directly, so the guest check itself handles a null
    // user.
    if (loggedInUser.isGuest()) {
        SectionParagraphText(
            text = stringResource(R.string.create_account_message),
            modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
            align = TextAlign.Center
        )
        AccountOptions(
            accountActions = actions,
            accountOptions = accountOptions
        )
    } else {
            // A signed-in user sees the profile card with an edit link that opens the edit-profile
            // sheet.
            LoggedInUser(
                user = user,
                userAvatar = userAvatar,
                userCard = userCard,
                editAction = actions.onEditAccount,
            )
    }

    // Shown for guests and signed-in users alike; the current user and the legal links are passed
    // on to it.
    Settings(
        user = loggedInUser,
        accountActions = actions,
        feedbackValues = feedbackValues,
        urls = urls
    )

    // Kept after Settings, so for a signed-in user the sign-out button appears below the settings.
    if (!loggedInUser.isGuest()) Logout(logout = actions.onLogout)

    // Always the last item on the page.
    Version()
}

/**
 * Sign-in choices for a guest, stacked and centred with 32 dp between items.
 */
@Composable
fun AccountOptions(accountActions: AccountActions, accountOptions: SocialAccountOptions) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The social buttons and the separator sit under one check, so the separator is never
        // drawn without the social section above it.
        if (accountOptions.hasSocialSignInEnabled()) {
            SocialAccountSection(
                accountActions = accountActions,
                accountOptions = accountOptions
            )
            OrSeparator()
        }
        // The test tag lets UI tests find this button independently of its text.
        AccountButton(
            onClick = accountActions.onCreateAccount,
            text = stringResource(R.string.create_account),
            modifier = Modifier.semantics { testTag = "create_account_btn" },
        )

        // Text link rather than a button; only the link part of the text opens the login sheet.
        LoginButton(accountActions.onOpenLogin)
    }
}

/**
 * Lists the enabled social providers left-aligned with 12 dp spacing; each provider is shown only
 * when its own flag is set.
 */
@Composable
fun SocialAccountSection(accountActions: AccountActions, accountOptions: SocialAccountOptions) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Starts Google sign-in with the context captured in AccountScreen.
        if (accountOptions.isGoogleSignInEnabled) AccountButton(
            onClick = accountActions.onGoogleSignIn,
            text = stringResource(R.string.continue_with_google),
            icon = R.drawable.ic_google,
            modifier = Modifier.semantics { testTag = "google_sign_in_btn" }
        )
    }
}

/**
 * Profile card on a rounded surface. The three flows are collected separately, so the avatar, the
 * name and the card details each refresh when their own flow emits.
 */
@Composable
private fun LoggedInUser(
    user: StateFlow<User?>,
    userAvatar: StateFlow<Bitmap?>,
    userCard: StateFlow<UserCard?>,
    editAction: () -> Unit
) {
    val loggedInUser by user.collectAsStateWithLifecycle()
    val userPhoto by userAvatar.collectAsStateWithLifecycle()
    val userCardDetails by userCard.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surfaceContainerHigh,
                        RoundedCornerShape(4.dp)
                    )
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The avatar is drawn only once a bitmap exists; accountType may be null when the
                // user is null.
                userPhoto?.apply { Avatar(avatar = this, accountType = loggedInUser?.accountType) }
                // The name line is skipped when the user is null or the formatted name is blank,
                // so no empty text row is drawn.
                loggedInUser?.getFormattedName("")
                    ?.takeIf { it.isNotBlank() }
                    ?.also {
                        // One line with ellipsis. fsMask marks the text for masking in FullStory
                        // session capture.
                        Text(
                            text = it,
                            style = MaterialTheme.typography.getRentH5(),
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier
                                .semantics {
                                    testTag = "profile_first_name"
                                }
                                .fsMask(),
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 26.sp,
                            maxLines = 1
                        )
                    }
                // Gets the already collected values, so UserData itself needs no flows.
                UserData(user = loggedInUser, userCard = userCardDetails)
                // Calls the edit action passed in from AccountContent, which opens the
                // edit-account sheet.
                RentNoRippleTextLink(
                    text = stringResource(R.string.edit),
                    onClick = editAction,
                    fontSize = 20.sp,
                    modifier = Modifier.semantics {
                        testTag = "profile_edit_link"
                    }
                )
            }
        }
    )
}

/**
 * Up to three centred lines. Each line is drawn only when its source is non-null and non-blank;
 * with a null user and a null card the column stays empty.
 */
@Composable
private fun UserData(
    user: User?,
    userCard: UserCard?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Email comes from the user, while phone and move-in date come from the card, so either
        // source can be missing on its own.
        user?.email?.takeIf { it.isNotBlank() }?.also {
            Text(
                text = it,
                style = MaterialTheme.typography.getRentBody2(),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .semantics {
                        testTag = "profile_email_address"
                    }
                    .fsMask(),
                overflow = TextOverflow.Ellipsis,
                lineHeight = 24.sp,
                maxLines = 1
            )
        }
        userCard?.phone?.takeIf { it.isNotBlank() }?.also {
            // Formatted with US as the default country. The same raw string is passed both as the
            // number and as its E.164 form.
            val formattedNumber = PhoneNumberUtils.formatNumber(it, it, Locale.US.country)
            Text(
                text = formattedNumber,
                style = MaterialTheme.typography.getRentBody2(),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .fsMask()
                    .semantics {
                        testTag = "profile_phone_number"
                    },
                overflow = TextOverflow.Ellipsis,
                lineHeight = 24.sp,
                maxLines = 1
            )
        }
        // The pattern gives an abbreviated month name in the default locale, the day without a
        // leading zero and a four-digit year. The result is inserted into the move_in_on_date
        // string resource.
        userCard?.moveInDateOrNull()?.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
            ?.takeIf { it.isNotBlank() }?.also {
                Text(
                    text = stringResource(R.string.move_in_on_date, it),
                    style = MaterialTheme.typography.getRentBody2(),
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .fsMask()
                        .semantics {
                            testTag = "profile_move_in_date"
                        },
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
            }
    }
}

/**
 * Two-step sign-out: the button only raises a flag, and the dialog's confirm action calls logout.
 * Dismissing the dialog clears the flag.
 */
@Composable
private fun Logout(logout: () -> Unit) {
    // Kept with remember, not rememberSaveable, so an open dialog does not survive a configuration
    // change.
    val confirmLogout = remember { mutableStateOf(false) }
    if (confirmLogout.value) {
        ConfirmationDialog(
            title = stringResource(R.string.sign_out),
            disclaimer = stringResource(R.string.sign_out_confirmation),
            positiveButtonText = stringResource(R.string.sign_out),
            dismissAction = { confirmLogout.value = false },
            confirmAction = logout,
        )
    }

    // Placed 48 dp below the settings. It sets the flag; it does not call logout directly.
    RentPrimaryButton(
        onClick = { confirmLogout.value = true },
        modifier = Modifier
            .padding(top = 48.dp)
            .semantics {
                testTag = "Sign Out"
            },
    ) {
        Text(text = stringResource(R.string.sign_out))
    }
}

@Composable
private fun Version() {
    // Fills the version resource with the build's version name and version code, both from
    // BuildConfig.
    val versionStringText =
        stringResource(R.string.version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
    Text(
        text = versionStringText,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 24.dp)
            .semantics {
                testTag = "app_version_and_build"
            },
        style = MaterialTheme.typography.getRentLegalBold()
    )
}

/**
 * Outlined secondary button used for both the create-account and Google actions. modifier has no
 * default, so every caller must pass one, as the callers here do for their test tags.
 */
@Composable
fun AccountButton(
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    modifier: Modifier
) {
    RentCustomSecondaryButton(
        onClick = onClick,
        modifier = modifier,
        borderColor = MaterialTheme.colorScheme.outline,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        content = {
            icon?.apply {
                // The icon is passed Color.Unspecified as its color and is placed on the left of
                // the text.
                RentPrimaryButtonIcon(
                    iconRes = this,
                    color = Color.Unspecified,
                    position = RentPrimaryButtonPosition.LEFT,
                )
            }
            Text(
                text = text,
                style = MaterialTheme.typography.getRentBody2()
            )
        })
}

/**
 * One centred line: styled prefix text, two spaces, then a clickable link. Only taps on the link
 * segment call onLogin.
 */
@Composable
private fun LoginButton(onLogin: () -> Unit) {
    val alreadyHaveAccount = stringResource(R.string.already_have_account)
    val loginText = stringResource(R.string.login)
    Text(
        text = buildAnnotatedString {
            withStyle(style = MaterialTheme.typography.getRentBody2Span()) {
                append(alreadyHaveAccount)
            }
            append("  ")
            // The link's tag is the localized login text itself; the click is handled by the
            // listener, not by looking up the tag.
            withLink(
                LinkAnnotation.Clickable(
                    tag = loginText,
                    styles = TextLinkStyles(style = MaterialTheme.typography.getRentLinkSpanTertiary()),
                    linkInteractionListener = LinkInteractionListener { onLogin() }
                )
            ) { append(loginText) }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .semantics {
                testTag = "Log In"
            },
        style = TextStyle(textAlign = TextAlign.Center)
    )
}

/**
 * Renders the login link in each variant that AppThemePreviews defines.
 */
@AppThemePreviews
@Composable
private fun PreviewLoginButton() {
    AppTheme {
        LoginButton(onLogin = {})
    }
}

/**
 * Preview with fixed sample data. The move-in date is set one month after today and written with a
 * trailing literal T; how the card turns it back into a date is up to moveInDateOrNull.
 */
@AppThemePreviews
@Composable
private fun LoggedInUserPreview() {
    // The context is read outside AppTheme so its resources can decode the drawable used as a
    // sample avatar.
    val previewContext = LocalContext.current
    AppTheme {
        LoggedInUser(
            user = MutableStateFlow(
                User(
                    "",
                    email = "jane.doe@mail.example",
                    fullName = "Jane Doe",
                )
            ),
            userCard = MutableStateFlow(
                UserCard(
                    phone = "5555555555",
                    moveInDate = LocalDate.now().plusMonths(1)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'"))
                )
            ),
            userAvatar = MutableStateFlow(
                BitmapFactory.decodeResource(
                    previewContext.resources,
                    R.drawable.error_image
                )
            ),
            editAction = {},
        )
    }
}
