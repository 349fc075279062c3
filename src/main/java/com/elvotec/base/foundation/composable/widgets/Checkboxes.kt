/*
 * Draws a labeled checkbox whose square border and fill animate between colors from the theme,
 * with a tick that fades in when checked and out when unchecked. The checked state is not kept
 * here. The caller passes checked, receives the toggled value through onCheckedChange, and must
 * pass that value back in for the box to change. Two previews show the unchecked and checked
 * states stacked one above the other.
 */
package com.elvotec.base.foundation.composable.widgets

import com.elvotec.base.foundation.icons.AppIcon
import com.elvotec.base.foundation.icons.AppIcons
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.PreviewAppTheme

@Composable
fun RentCheckBox(
    modifier: Modifier = Modifier,
    label: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    checked: Boolean = false,
    size: Dp = 14.dp,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // Both colors follow the same checked flag, so border and fill turn secondary together. When
    // unchecked, the border is onSurface and the fill matches surface, which leaves an empty
    // outlined square.
    val checkboxBorderColor by animateColorAsState(if (checked) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface, label = "")
    val checkboxFillColor by animateColorAsState(if (checked) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surface, label = "")

    // The whole row, label included, is the toggle target. A click reports !checked, and if
    // onCheckedChange is null the click does nothing and the box keeps the state it was given.
    Row(
        modifier = modifier.noRippleToggleable(checked, Role.Checkbox) { onCheckedChange?.invoke(!checked) },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(shape = RoundedCornerShape(1.dp), border = BorderStroke(1.dp, checkboxBorderColor)) {
            // size sets only the filled square inside the card and defaults to 14.dp.
            Box(
                modifier = Modifier
                    .size(size)
                    .background(checkboxFillColor),
                contentAlignment = Alignment.Center,
            ) {
                // The fully qualified name calls the top-level AnimatedVisibility rather than the
                // RowScope extension that the enclosing Row's receiver would otherwise pick.
                androidx.compose.animation.AnimatedVisibility(
                    checked,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The tick is tinted with surface so it stands out against the secondary fill
                    // it is shown on. The 0.85f fraction leaves a small margin inside the square.
                    AppIcon(AppIcons.Tick, null, Modifier.fillMaxSize(0.85f), tint = MaterialTheme.colorScheme.surface)
                }
            }
        }
        SectionParagraphText(label, color = color)
    }
}

@Composable
@Preview
private fun CheckBoxesPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CheckboxPreview(false)
        Spacer(Modifier.height(20.dp))
        CheckboxPreview(true)
    }
}

@Composable
private fun CheckboxPreview(checked: Boolean) {
    // The same flag is passed to PreviewAppTheme and to the checkbox.
    PreviewAppTheme(checked) {
        RentCheckBox(label = "CheckBox", checked = checked)
    }
}
