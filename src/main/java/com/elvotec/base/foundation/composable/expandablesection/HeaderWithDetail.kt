/*
 * Draws a header with the first line on top and, below it, a row holding an optional trailing
 * composable followed by the second line. hasToggle picks which componentColor pair is used for
 * the background and for the text. Each color goes through animateColorAsState, so flipping
 * hasToggle between recompositions fades the colors instead of switching them at once. Both lines
 * share the same animated foreground color.
 */
package com.elvotec.base.foundation.composable.expandablesection

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2

/**
 * Two-line section header whose colors animate depending on [hasToggle].
 */
@Composable
fun HeaderWithDetail(
    lineOne: String,
    lineTwo: String,
    hasToggle: Boolean,
    trailing: @Composable (() -> Unit)? = null
) {
    // On first composition the target color is used directly. Only later changes of hasToggle
    // animate.
    val collapsedBackgroundColor: Color by animateColorAsState(
        targetValue = when {
            hasToggle -> componentColor.collapsibleSectionCollapsedToggleBackground
            else -> componentColor.collapsibleSectionCollapsedBackground
        },
        label = ""
    )
    val collapsedForegroundColor: Color by animateColorAsState(
        targetValue = when {
            hasToggle -> componentColor.collapsibleSectionCollapsedToggleForeground
            else -> componentColor.collapsibleSectionCollapsedForeground
        },
        label = ""
    )
    // The background covers only the Column's own bounds, because no padding is added around it.
    Column(
        modifier = Modifier.background(collapsedBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 12dp bottom padding is the only spacing between the two lines.
        SectionHeaderText(
            text = lineOne,
            modifier = Modifier.padding(bottom =  12.dp),
            color = collapsedForegroundColor
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // spacedBy adds its 8dp gap only between children, so a null trailing leaves the Text
            // without a leading gap.
            trailing?.invoke()
            // lineHeight here overrides whatever line height rentBody2 sets.
            Text(
                text = lineTwo,
                style = MaterialTheme.typography.rentBody2,
                color = collapsedForegroundColor,
                lineHeight = 24.sp
            )
        }
    }
}
