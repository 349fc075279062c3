package com.elvotec.base.foundation.composable.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Prompter, performs a prompter action.
 *
 * @param promptState When Prompter actually prompt
 * @param promptAction How Prompter prompt
 */
@Composable
fun Prompter(
    promptState: StateFlow<Boolean>,
    promptAction: CoroutineScope.() -> Unit
) {
    val promptOnThisFrame = promptState.collectAsStateWithLifecycle()

    if (promptOnThisFrame.value) {
        // Keyed on the value, the action runs once each time the state turns true and is cancelled
        // when it turns false.
        LaunchedEffect(promptOnThisFrame.value) {
            promptAction()
        }
    }
}
