package com.elvotec.base.foundation.composable.features

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * A screen ([content]) with a modal bottom sheet over it. The screen gets the sheet's state, to
 * pick what the sheet shows ([RentBottomSheetDialogState.navigate]), and a function that shows or
 * hides it. The sheet draws [sheetContent] for the chosen content, with a function that closes it;
 * closing, by that function or by the user, also calls [onDismiss].
 */
@Composable
fun RentBottomSheetDialog(
    onDismiss: () -> Unit = {},
    sheetContent: @Composable (sheetContentState: RentBottomSheetContentState, dismiss: () -> Unit) -> Unit,
    content: @Composable (bottomSheetState: RentBottomSheetDialogState, showBottomSheet: (Boolean) -> Unit) -> Unit,
) {
    // The state is remembered across recompositions only; it is not saved, so the sheet starts
    // hidden again when the screen is recreated.
    val state = remember { RentBottomSheetDialogState() }
    val sheetContentState by state.sheetContentStateFlow.collectAsState()
    content(state) { show -> if (show) state.show() else state.hide() }
    // The sheet is composed only while visible. Hiding removes it from the composition, and
    // dismiss hides it before calling onDismiss.
    if (state.isVisible) {
        val dismiss = {
            state.hide()
            onDismiss()
        }
        // skipPartiallyExpanded opens the sheet fully, with no half-open stop. With no drag
        // handle, the user closes it by dragging or tapping outside.
        ModalBottomSheet(
            onDismissRequest = dismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            dragHandle = null,
        ) {
            sheetContent(sheetContentState, dismiss)
        }
    }
}
