/*
 * Renders RentPrimaryAsyncButton with loadingStateActive true, a no-op click and "Preview" text;
 * enabled stays at its default.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@kotlin.jvm.JvmField
internal val primaryAsyncButtonLoadingPreview: @Composable () -> Unit = { RentPrimaryAsyncButton(
        onClick = { }, loadingStateActive = true) { Text("Preview") } }
