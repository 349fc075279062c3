/*
 * Draws an integer stepper: a bordered 40dp-high row of a minus button, the current value and a
 * plus button, split by thin separators. It keeps no state of its own. Each tap only reports value
 * minus or plus one through onValueChange, and the caller must pass the new value back for the
 * display to change. Each button is enabled by comparing value against min or max, and it shows a
 * different colour when disabled. The previews render the control inside AppTheme for each theme
 * state DarkModeProvider supplies.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.onDisabled
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.AppTheme as DomainAppTheme

import kotlinx.coroutines.flow.StateFlow

/**
 * When value starts inside min..max, the bounds checks keep every reported value inside that
 * range. With value 99 and max 99 the plus button is disabled, so value + 1 can never exceed max
 * or overflow at Int.MAX_VALUE.
 */
@Composable
fun RentCounter(
    value: Int = 0,
    min: Int = 0,
    max: Int = Int.MAX_VALUE,
    onValueChange: (value: Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                ),
                shape = RoundedCornerShape(4.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CounterButton(
            text = "-",
            enabled = value > min,
            onClick = { onValueChange(value - 1) }
        )
        CounterSeparator()
        // widthIn keeps the value cell at least 40dp wide, so single digits stay centred while
        // longer numbers widen the row.
        Text(
            text = value.toString(),
            modifier = Modifier.widthIn(min = 40.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentSubheader3
        )
        CounterSeparator()
        CounterButton(
            text = "+",
            enabled = value < max,
            onClick = { onValueChange(value + 1) }
        )
    }
}

@Composable
private fun CounterButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The Box stays clickable even when disabled: the tap is received but onClick is skipped.
    // fillMaxHeight takes the row's 40dp height.
    Box(
        modifier = Modifier
            .width(40.dp)
            .fillMaxHeight()
            .clickable { if (enabled) onClick() }
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (enabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onDisabled,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentH7
        )
    }
}

@Composable
private fun CounterSeparator() {
    // A 1dp-wide Spacer with a 1dp border draws as a vertical line across the full row height.
    Spacer(
        Modifier
            .width(1.dp)
            .fillMaxHeight()
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                ),
                shape = RoundedCornerShape(4.dp)
            )
    )
}

@Preview
@Composable
private fun CounterPreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<DomainAppTheme>,
) {
    AppTheme(state) {
        RentCounter(value = 1, onValueChange = {})
    }
}

/**
 * With the defaults value 0 and min 0, value > min is false, so this preview shows the minus
 * button disabled.
 */
@Preview
@Composable
private fun CounterMinDisabledPreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<DomainAppTheme>,
) {
    AppTheme(state) {
        RentCounter(onValueChange = {})
    }
}

@Preview
@Composable
private fun CounterMaxDisabledPreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<DomainAppTheme>,
) {
    AppTheme(state) {
        RentCounter(value = 99, max = 99, onValueChange = {})
    }
}
