/*
 * Each invoke returns a new Compose boolean state that starts collapsed (false).
 */
package com.elvotec.pdp.ui.features

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FloorPlanUnitsExpandedState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
