/*
 * Holds one shared composable lambda that shows a RentSnackbar for the SnackbarHostState it
 * receives, so every reader gets the same lambda instance.
 */
package com.elvotec.main.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elvotec.base.foundation.composable.widgets.RentSnackbar

object `ComposableSingletons$MainScreenKt` {
  internal val lambda_1: @Composable (SnackbarHostState) -> Unit = composableLambdaInstance(-2096055003, false) @Composable { it: SnackbarHostState ->
    RentSnackbar(it) } as @Composable (SnackbarHostState) -> Unit
}
