/*
 * Shows a pluralized result count beside a dropdown that picks how results are sorted. SortBar
 * passes the current Sort and the callback on to Sort. Sort builds a label for each option, with
 * null standing for best match, and uses SortText to show the chosen label as the menu anchor. It
 * opens a focusable Popup that lists every option through DropdownMenuContent. The chosen sort
 * stays with the caller, and Sort keeps only the open flag and the animation state.
 */
package com.elvotec.main.srp.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.DropdownMenuContent
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentLink
import com.elvotec.domain.model.Sort

@Composable
fun SortBar(
    count: Int,
    sort: Sort?,
    onSort: (Sort?) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(6.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The count is passed twice: first to choose the plural form, then as the format argument,
        // so 300 picks the plural form for 300 and puts 300 into the text.
        Text(
            text = pluralStringResource(R.plurals.x_properties, count, count),
            modifier = Modifier.padding(end = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.rentBody2,
        )
        // weight(1f) gives the sort control all the row width left after the count text.
        Sort(
            modifier = Modifier.weight(1f),
            sort = sort,
            onSelectedValue = onSort,
        )
    }
}

@Composable
fun Sort(
    modifier: Modifier,
    sort: Sort?,
    onSelectedValue: (Sort?) -> Unit,
) {
    // mapOf keeps insertion order, so best match is listed first, then low-to-high, then
    // high-to-low. The null key means no explicit sort.
    val items = mapOf(
        null to stringResource(R.string.best_match),
        Sort.PRICE_LOW_TO_HIGH to stringResource(R.string.price_low_to_high),
        Sort.PRICE_HIGH_TO_LOW to stringResource(R.string.price_high_to_low)
    )
    // Set to true or false by anchor clicks, item clicks and popup dismissal; it is the only state
    // that opens the menu.
    val expanded = remember { mutableStateOf(false) }
    // The pivot is at the top-right corner (x = 1, y = 0). Nothing here changes it after creation.
    val transformOrigin = remember {
        mutableStateOf(TransformOrigin(pivotFractionX = 1f, pivotFractionY = 0f))
    }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // PrimaryNotEditable makes SortText the clickable anchor, so a tap on it calls
        // onExpandedChange and toggles expanded.
        SortText(
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
            items = items,
            sort = sort,
            expanded = expanded.value,
        )

        // Assigning targetState on every recomposition mirrors expanded into the transition, while
        // currentState catches up only when the transition settles.
        val expandedStates = remember { MutableTransitionState(false) }
        expandedStates.targetState = expanded.value

        // Keep the popup shown until the exit animation has finished.
        if (expandedStates.currentState || expandedStates.targetState) {
            val density = LocalDensity.current
            // A new provider is built from the current density on each recomposition while the
            // popup is visible.
            val popupPositionProvider = SortDropdownPositionProvider(density)
            // A tap outside or a back press calls onDismissRequest, which closes the menu by
            // clearing expanded.
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = true)
            ) {
                DropdownMenuContent(
                    expandedStates,
                    transformOrigin,
                    Modifier
                        .widthIn(min = 220.dp)
                        .background(MaterialTheme.colorScheme.surface)
                ) {
                    // Runs once per map entry, so the menu always has three rows.
                    items.forEach { item ->
                        val selected = item.key == sort
                        val background =
                            if (selected) MaterialTheme.colorScheme.surfaceContainerHigh
                            else MaterialTheme.colorScheme.surface
                        DropdownMenuItem(
                            text = {
                                val color =
                                    if (item.key == sort) MaterialTheme.colorScheme.onSurface
                                    else MaterialTheme.colorScheme.secondary
                                Text(
                                    text = item.value,
                                    color = color,
                                    style = MaterialTheme.typography.rentLink,
                                )
                            },
                            onClick = {
                                if (!selected) {
                                    // The callback runs only for a different option, so picking
                                    // the current one just closes the menu.
                                    onSelectedValue(item.key)
                                }
                                expanded.value = false
                            },
                            modifier = Modifier.background(background),
                            trailingIcon = if (selected) {
                                {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_checked),
                                        contentDescription = item.value,
                                        tint = MaterialTheme.colorScheme.onSurface
                                    )
                                }
                            } else {
                                null
                            },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SortText(
    modifier: Modifier,
    items: Map<Sort?, String>,
    sort: Sort?,
    expanded: Boolean,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The animation is keyed on the label string, so changing the sort animates the old label
        // out and the new one in.
        AnimatedContent(
            modifier = Modifier.weight(1f),
            targetState = items[sort],
            label = "",
        ) {
            // items[sort] is null only for a Sort value missing from the map, and then an empty
            // label is shown.
            Text(text = it ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Points up while the menu is open and down while it is closed.
        Icon(
            modifier = Modifier.padding(start = 4.dp),
            painter = if (expanded) painterResource(R.drawable.ic_chevron_up)
            else painterResource(R.drawable.ic_chevron_down),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
}

@Preview
@Composable
private fun SortBarPreview() {
    AppTheme {
        // With 300 results and a null sort, the bar shows the plural text for 300 with best match
        // selected. The empty lambda ignores any selection.
        SortBar(300, null) {}
    }
}
