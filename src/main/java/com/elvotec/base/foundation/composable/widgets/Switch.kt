/*
 * Draws a pill-shaped on/off switch in Compose: a rounded Row forms the track and holds a square
 * Box as the thumb. The thumb sits at the end when checked and at the start when not. Track color
 * depends on both the checked and enabled flags, thumb color on enabled alone, all read from theme
 * values. The switch keeps no state, so callers pass checked in and get the new value back through
 * the callback.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.disabled
import com.elvotec.base.foundation.theme.onDisabled

@Composable
fun RentToggle(
    size: DpSize = DpSize(56.dp, 30.dp),
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // A corner radius as large as the height gives the track fully rounded ends.
    Row(
        Modifier
            .size(size)
            .clip(RoundedCornerShape(size.height))
            .background(getTrackColorColor(checked, enabled))
            .toggleable(
                value = checked,
                enabled = enabled,
                onValueChange = { onCheckedChanged(!checked) }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (checked) Arrangement.End else Arrangement.Start
    ) {
        // The thumb is a height-sized square, e.g. 30dp, and 2dp padding leaves a 26dp circle,
        // since RoundedCornerShape(50) means 50 percent.
        Box(
            modifier = Modifier
                .size(size.height)
                .padding(2.dp)
                .clip(RoundedCornerShape(50))
                .background(getThumbColorColor(enabled))
        )
    }
}

@Composable
private fun getTrackColorColor(
    checked: Boolean,
    enabled: Boolean
): Color {
    // When disabled the track ignores checked, so only the thumb position shows the state.
    return if (enabled) {
        if (checked) componentColor.selectionControlSelected
        else componentColor.selectionControlDefault
    } else {
        MaterialTheme.colorScheme.onDisabled
    }
}

@Composable
fun getThumbColorColor(
    enabled: Boolean
): Color {
    return if (enabled) {
        MaterialTheme.colorScheme.onTertiary
    } else {
        MaterialTheme.colorScheme.disabled
    }
}

// region Preview
@Composable
@Preview
private fun RentTogglesPreview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RentTogglesForPreview(false)
        RentTogglesForPreview(true)
    }
}

@Composable
private fun RentTogglesForPreview(darkTheme: Boolean) {
    // Each column gets its own theme, so light and dark render side by side.
    PreviewAppTheme(darkTheme) {
        Column {
            RentToggle(checked = true, onCheckedChanged = {})
            RentToggle(checked = false, onCheckedChanged = {})
            RentToggle(checked = true, enabled = false, onCheckedChanged = {})
            RentToggle(checked = false, enabled = false, onCheckedChanged = {})
        }
    }
}
// endregion
