package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/**
 * Only two states exist, so a when over Keyboard needs no else branch.
 */
sealed class Keyboard {
    object Opened : Keyboard()
    object Closed : Keyboard()
}

/** Whether the on-screen keyboard is showing, as state that changes when it opens or closes. */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val opened = WindowInsets.isImeVisible
    return rememberUpdatedState(if (opened) Keyboard.Opened else Keyboard.Closed)
}
