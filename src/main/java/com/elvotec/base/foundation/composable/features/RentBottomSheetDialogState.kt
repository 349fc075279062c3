/*
 * Keeps whether a rental bottom sheet is expanded in Compose state, so composables reading it
 * recompose when it changes, and keeps the sheet's current content in a StateFlow. show only
 * expands the sheet, navigate only swaps the content, and hide collapses the sheet and puts the
 * content back to Idle.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class RentBottomSheetDialogState(
    val initialValue: RentBottomSheetDialogStateValue = RentBottomSheetDialogStateValue.COLLAPSED,
) {
    private val stateHolder = mutableStateOf(initialValue)
    val sheetContentStateFlow = MutableStateFlow<RentBottomSheetContentState>(RentBottomSheetContentStateDefault.Idle)

    var state : RentBottomSheetDialogStateValue
        get() = stateHolder.value
        private set(value) { stateHolder.value = value }

    val isVisible: Boolean get() = state == RentBottomSheetDialogStateValue.EXPANDED

    fun show() {
        state = RentBottomSheetDialogStateValue.EXPANDED
    }

    fun hide() {
        state = RentBottomSheetDialogStateValue.COLLAPSED
        navigate(RentBottomSheetContentStateDefault.Idle)
    }

    fun navigate(contentState: RentBottomSheetContentState) {
        sheetContentStateFlow.update { contentState }
    }

    /**
     * Ends collapsed with Idle content, the same end state that hide alone produces.
     */
    fun reset(){
        navigate(RentBottomSheetContentStateDefault.Idle)
        hide()
    }
}
