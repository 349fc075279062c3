/*
 * Builds the profile-editing bottom sheet: a scaffold with save and cancel buttons, wrapped around
 * a form for first name, last name, email, phone and move-in date, with an avatar above it when
 * one is loaded. All data arrives as StateFlows collected with lifecycle awareness, and all edits
 * leave through the callbacks in UpdateProfileActions, so the screen keeps no form values of its
 * own. The outcome of a save comes back through updateProfileState and is handed to
 * AccountActionState. AccountActionState shares the scaffold's snackbar host and gets onSaved as
 * its success callback. A preview drives the screen with fixed flows and no-op actions.
 */
package com.elvotec.main.account.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.composable.MoveInDateTextField
import com.elvotec.main.account.presentation.UpdateProfileActions
import com.elvotec.main.account.presentation.UpdateProfileForm
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Composable
fun AccountUpdateProfileScreen(
    userFlow: StateFlow<User?>,
    userCardFlow: StateFlow<UserCard?>,
    avatarFlow: StateFlow<Bitmap?>,
    updateProfileActions: UpdateProfileActions,
    updateProfileForm: StateFlow<UpdateProfileForm>,
    updateProfileState: StateFlow<AccountActionState>,
    updateProfileEnabled: StateFlow<Boolean>
) {
    // The save state is collected here, at the top level, so that a change in it recomposes the
    // AccountActionState call below.
    val updateProfileStateValue = updateProfileState.collectAsStateWithLifecycle().value
    // remember keeps one SnackbarHostState across recompositions, and the same instance goes to
    // both the scaffold and AccountActionState. Any snackbar raised for the save result therefore
    // shows in this sheet's host.
    val snackbarHostState = remember { SnackbarHostState() }

    // The save button's enabled flag is re-read from updateProfileEnabled on each recomposition.
    // The two test tags let UI tests find the button and the title.
    AccountBottomSheetScaffold(
        onActionButtonClick = updateProfileActions.onSave,
        actionButtonEnable = updateProfileEnabled.collectAsStateWithLifecycle().value,
        buttonTestTag = "save_btn",
        ctaText = stringResource(R.string.save),
        onCancel = updateProfileActions.onCancel,
        title = stringResource(R.string.profile),
        screenTestTag = "profile_page_title",
        snackbarHostState = snackbarHostState
    ) {
        UpdateAccountForm(
            userFlow = userFlow,
            userCardFlow = userCardFlow,
            avatarFlow = avatarFlow,
            updateProfileActions = updateProfileActions,
            updateProfileForm = updateProfileForm
        )
    }

    // AccountActionState is placed after the scaffold and receives the latest collected state. It
    // gets resetErrorState so that the view model can clear a failure after it has been reported,
    // and it falls back to the generic failure text when no more specific message is given.
    AccountActionState(
        state = updateProfileStateValue,
        onSuccess = updateProfileActions.onSaved,
        snackbarHostState = snackbarHostState,
        defaultMessageRes = R.string.update_profile_failure_message,
        resetShowError = updateProfileActions.resetErrorState
    )
}

@Composable
private fun UpdateAccountForm(
    userFlow: StateFlow<User?>,
    userCardFlow: StateFlow<UserCard?>,
    avatarFlow: StateFlow<Bitmap?>,
    updateProfileActions: UpdateProfileActions,
    updateProfileForm: StateFlow<UpdateProfileForm>
) {
    // The whole form is collected only so that isEmailEditable can be read directly. The field
    // values and errors reach the widgets through the mapped flows below.
    val form = updateProfileForm.collectAsStateWithLifecycle().value
    val user = userFlow.collectAsStateWithLifecycle().value
    val userCard = userCardFlow.collectAsStateWithLifecycle().value
    // The avatar is drawn only while avatarFlow holds a bitmap. If the user has not loaded yet, it
    // receives a null account type.
    avatarFlow.collectAsStateWithLifecycle().value?.let {
        Avatar(
            modifier = Modifier.padding(bottom = 32.dp),
            avatar = it,
            accountType = user?.accountType
        )
    }
    // The stored user's value is shown until the editable form's flow gives the value and error.
    FlowFormTextField(
        label = stringResource(R.string.first_name),
        initialValue = user?.givenName,
        onValueChanged = updateProfileActions.onUpdateFirstName,
        valueFlow = remember { updateProfileForm.map { it.firstName } },
        errorFlow = remember { updateProfileForm.map { it.firstNameError } },
        singleLine = true
    )
    // This field follows the same pattern as the first name: the stored family name is shown
    // first, and each mapped flow is remembered so it is not rebuilt and resubscribed on every
    // recomposition.
    FlowFormTextField(
        label = stringResource(R.string.last_name),
        initialValue = user?.familyName,
        onValueChanged = updateProfileActions.onUpdateLastName,
        valueFlow = remember { updateProfileForm.map { it.lastName } },
        errorFlow = remember { updateProfileForm.map { it.lastNameError } },
        singleLine = true
    )
    // The email field is disabled when the form reports it as not editable, as the preview does by
    // passing isEmailEditable = false.
    FlowFormTextField(
        label = stringResource(R.string.email_label),
        initialValue = user?.email,
        onValueChanged = updateProfileActions.onUpdateEmail,
        valueFlow = remember { updateProfileForm.map { it.email } },
        errorFlow = remember { updateProfileForm.map { it.emailError } },
        keyboardType = KeyboardType.Email,
        singleLine = true,
        enabled = form.isEmailEditable
    )
    // Phone and move-in date are taken from the user card rather than the user, so these values
    // stay empty while that flow is null.
    FlowPhoneTextField(
        label = stringResource(R.string.phone_optional),
        initialValue = userCard?.phone,
        onPhoneChanged = updateProfileActions.onUpdatePhone,
        phoneFlow = remember { updateProfileForm.map { it.phone } },
        phoneErrorFlow = remember { updateProfileForm.map { it.phoneError } },
    )
    // Unlike the other fields, this one gets no error flow. Its starting date comes from
    // moveInDateOrNull, so it stays null when there is no card or no date can be read.
    MoveInDateTextField(
        date = userCard?.moveInDateOrNull(),
        onMoveInDateChanged = updateProfileActions.onUpdateMoveInDate,
        moveInDateFlow = remember { updateProfileForm.map { it.moveInDate } }
    )
}

/**
 * The preview decodes a drawable for the avatar, which is why it needs the local context.
 */
@Preview
@Composable
private fun UpdateProfileScreenPreview() {
    val context = LocalContext.current
    AppTheme {
        // The preview's move-in date is one month after today, formatted as year-month-day
        // followed by a literal T. The form flow starts with only isEmailEditable set, so the
        // email field renders disabled.
        AccountUpdateProfileScreen(
            userFlow = MutableStateFlow(
                User(
                    zid = "",
                    email = "eripley@gmail.com",
                    givenName = "Ellen",
                    familyName = "Ripley",
                    fullName = "Ellen Ripley",
                    accountType = UserAccountType.Google
                )
            ),
            userCardFlow = MutableStateFlow(
                UserCard(
                    phone = "5555555555",
                    moveInDate = LocalDate.now().plusMonths(1)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'"))
                )
            ),
            avatarFlow = MutableStateFlow(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.error_image
                )
            ),
            updateProfileActions = UpdateProfileActions(
                onSave = {},
                onCancel = {},
                onSaved = {},
                onUpdateFirstName = {},
                onUpdateLastName = {},
                onUpdateEmail = {},
                onUpdatePhone = {},
                onUpdateMoveInDate = {},
                resetErrorState = {}
            ),
            updateProfileForm = MutableStateFlow(UpdateProfileForm(isEmailEditable = false)),
            updateProfileState = MutableStateFlow(AccountActionState.Idle),
            updateProfileEnabled = MutableStateFlow(true)
        )
    }

}
