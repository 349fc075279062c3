package com.elvotec.base.foundation.extensions

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController

/**
 * Hides the keyboard (when a controller is given) and goes to [route], without stacking a second
 * copy of it when it is already on top.
 */
fun NavHostController.navigateHideKeyboard(route: String, keyboardController: SoftwareKeyboardController? = null) {
    // The keyboard is hidden first, so it is already closing when the next screen comes in.
    keyboardController?.hide()
    navigate(route) { launchSingleTop = true }
}

/** Hides the keyboard (when a controller is given) and goes back one step. */
fun NavHostController.navigateUpHideKeyboard(keyboardController: SoftwareKeyboardController? = null) {
    keyboardController?.hide()
    navigateUp()
}
