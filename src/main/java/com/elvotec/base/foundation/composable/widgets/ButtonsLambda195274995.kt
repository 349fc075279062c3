/*
 * Renders RentPrimaryAsyncButton with enabled false, a no-op click and "Preview" text; loading
 * stays at its default.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@kotlin.jvm.JvmField
internal val primaryAsyncButtonDisabledPreview: @Composable () -> Unit = { RentPrimaryAsyncButton(
        onClick = { }, enabled = false) { Text("Preview") } }
