package com.elvotec.base.foundation.composable.features

/**
 * Only two states exist, so a when over Keyboard needs no else branch.
 */
sealed class Keyboard {
    object Opened : Keyboard()
    object Closed : Keyboard()
}
