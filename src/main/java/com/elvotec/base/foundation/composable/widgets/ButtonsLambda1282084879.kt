/*
 * Renders RentPrimaryAsyncButton with a no-op click and "Preview" text, leaving other arguments at
 * their defaults.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@kotlin.jvm.JvmField
internal val primaryAsyncButtonPreview: @Composable () -> Unit = { RentPrimaryAsyncButton(
        onClick = { }) { Text("Preview") } }
