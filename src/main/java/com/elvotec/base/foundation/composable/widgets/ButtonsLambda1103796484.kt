/*
 * A RowScope lambda that renders the fixed text "Preview", usable as button content.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@kotlin.jvm.JvmField
internal val secondaryAsyncButtonPreviewLabel2: @Composable RowScope.() -> Unit = { Text(text = "Preview") }
