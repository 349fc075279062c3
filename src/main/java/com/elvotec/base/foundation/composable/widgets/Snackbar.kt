/*
 * Shows app-wide Material3 snackbars, pinned to the bottom, each with its message, an optional
 * action button and a close icon, and drives them through a shared SnackbarHostState from a
 * coroutine scope. RentSnackbar must be placed in the UI with the same host state the helper
 * functions receive, or nothing appears. showRentSnackBar either shows a message when none is
 * showing or dismisses the current one. showPermissionRationaleSnackbar waits for the user's
 * response and runs the matching callbacks.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 统一的snackbar。所有功能相同的snackbar需统一UI和行为。
 */
@Composable
fun RentSnackbar(snackbarHostState: SnackbarHostState) {
    // Aligning to the bottom inside wrapContentHeight keeps the snackbar at the bottom of whatever
    // height the host is given, and the 8dp side padding keeps it off the screen edges.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .padding(horizontal = 8.dp),
        snackbar = {
            val snackbarData = it
            Snackbar(
                modifier = Modifier.fillMaxWidth(),
                action = {
                    val actionLabel = snackbarData.visuals.actionLabel
                    if (actionLabel != null) {
                        // The button exists only when the visuals carry an action label; tapping
                        // it makes showSnackbar return ActionPerformed.
                        TextButton(
                            onClick = snackbarData::performAction,
                            content = {
                                Text(text = actionLabel)
                            },
                        )
                    }
                },
                dismissAction = {
                    IconButton(
                        onClick = snackbarData::dismiss,
                        content = {
                            Icon(Icons.Filled.Close, null)
                        },
                    )
                },
                content = {
                    Text(text = snackbarData.visuals.message)
                },
            )
        },
    )
}

/**
 * @param visible true则显示，false则dismiss。
 */
fun showRentSnackBar(
        visible: Boolean,
        snackbarHostState: SnackbarHostState,
        coroutineScope: CoroutineScope,
        message: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short) {
    // If visible is true but message is null, control falls to the else branch and dismisses the
    // current snackbar instead of showing anything.
    if (visible && message != null) {
        coroutineScope.launch {
            // Checked inside the coroutine, so a message arriving while another snackbar is
            // showing is dropped instead of waiting its turn.
            if (snackbarHostState.currentSnackbarData == null) {
                snackbarHostState.showSnackbar(
                        message = message,
                        duration = duration,
                )
            }
        }
    } else {
        // Runs directly without a coroutine, and does nothing when no snackbar is showing.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}

/**
 * 用于显示和处理snackbar的权限提醒和相关动作的通用提醒方法。
 *
 * @param snackbarHostState   snackbar的状态。
 * @param coroutineScope      snackbar的协程作用域。
 * @param message             snackbar的提示信息。
 * @param actionLabel         snackbar的动作按钮文字。
 * @param action              snackbar的动作按钮回调。
 * @param reset               snackbar的消失回调。
 */
fun showPermissionRationaleSnackbar(
        snackbarHostState: SnackbarHostState,
        coroutineScope: CoroutineScope,
        message: String,
        actionLabel: String,
        action: () -> Unit,
        reset: () -> Unit = {}) {
    coroutineScope.launch {
        // Suspends until the user taps the action, closes the snackbar or it times out; because an
        // action label is given, Material3 defaults the duration to Indefinite.
        when (snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel.uppercase(Locale.ROOT),
        )) {
            SnackbarResult.ActionPerformed -> action.invoke()
            // Tapping the close icon or timing out both land here, so no callback runs.
            SnackbarResult.Dismissed -> Unit
        }
        // Runs after either result, including after action has run.
        reset.invoke()
    }
}
