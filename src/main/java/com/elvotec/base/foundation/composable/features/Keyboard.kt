package com.elvotec.base.foundation.composable.features

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Only two states exist, so a when over Keyboard needs no else branch.
 */
sealed class Keyboard {
    object Opened : Keyboard()
    object Closed : Keyboard()
}

/**
 * Whether the on-screen keyboard is showing, as state that changes when it opens or closes. Read
 * from the window's root insets after each layout: in a window that fits system windows the
 * content consumes the insets before they reach Compose, whose own IME state then stays "visible".
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val view = LocalView.current
    val keyboard = remember { mutableStateOf<Keyboard>(Keyboard.Closed) }
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val opened = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            keyboard.value = if (opened) Keyboard.Opened else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return keyboard
}
