/*
 * Renders RentPrimaryAsyncButton both disabled and with loadingStateActive set, with a no-op click
 * and "Preview" text.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@kotlin.jvm.JvmField
internal val primaryAsyncButtonDisabledLoadingPreview: @Composable () -> Unit = { RentPrimaryAsyncButton(
        onClick = { }, enabled = false, loadingStateActive = true) { Text("Preview") } }
