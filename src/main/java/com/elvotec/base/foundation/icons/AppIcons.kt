/*
 * Gives the app's icon roles their own names and maps each to a Material filled icon; AppIcon
 * draws any of them, tinted by default in the surrounding content colour.
 */
package com.elvotec.base.foundation.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The vector icons the app draws itself, by what they stand for. */
object AppIcons {
    /**
     * Getters, not stored values: each access reads the Material icon, so this object holds no
     * icon state of its own.
     */
    val Tick: ImageVector get() = Icons.Filled.Check
    val RequestRejectedBlock: ImageVector get() = Icons.Filled.Block
    val MarketingMan: ImageVector get() = Icons.Filled.SupportAgent
}

/** One of [AppIcons], tinted. */
@Composable
fun AppIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier, tint = tint)
