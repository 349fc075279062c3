/*
 * Renders a collapsible section as a column: a divider line, a clickable header row with a round
 * chevron toggle, and a padded content box that is shown only while expanded. The expanded state
 * is hoisted, so the section never stores it and only calls onExpand with the negated value; the
 * caller must pass that value back in for anything to change. Header and toggle colours and the
 * chevron angle animate toward targets picked from expanded. The three sample functions at the end
 * show a collapsed section, an expanded one, and a header with its own leading icon.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.componentColor

/**
 * Separator divider with an added expand/minimize button in a circle.
 *
 * @param header - Composable header of the section.
 * @param expanded - Whether content should be expanded.
 * @param onExpand - Handles changing expanded state.
 * @param contentPadding - In order to separate the content from the background, padding can be added.
 * Default is 24.dp on all sides.
 * @param showDivider - Hides or shows the divider
 * @param content - Composable, to be shown when expanded is set to True
 */
@Composable
fun ExpandableSection(
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    header: @Composable (Boolean) -> Unit,
    contentPadding: PaddingValues = PaddingValues(24.dp),
    showDivider: Boolean = true,
    content: @Composable (() -> Unit),
) {
    // animateContentSize animates the column's height when the content box appears or disappears
    // as expanded changes.
    Column(modifier = Modifier.animateContentSize()) {
        // The divider line is drawn only when the section is collapsed and showDivider is true.
        // For example, expanded=true gives !true && true = false, so no line is drawn.
        Divider(!expanded && showDivider)
        // The click reports the opposite of the current expanded value. If the caller ignores the
        // callback, the section stays as it is.
        Header(header, expanded, onClick = { onExpand(!expanded) })
        if (expanded) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                content = {
                    content.invoke()
                },
            )
        }
    }
}

@Composable
private fun Divider(showDivider: Boolean) {
    // The 1.dp box is laid out even when no line is drawn, so the header keeps the same position
    // whether or not the divider shows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .height(1.dp)
    ) {
        if (showDivider) {
            RentDivider()
        }
    }
}

@Composable
private fun Header(
    header: @Composable (Boolean) -> Unit,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // Animates the row background between two componentColor values each time expanded flips,
    // instead of switching at once.
    val backgroundColor by animateColorAsState(
        targetValue =
        if (expanded) {
            componentColor.collapsibleSectionCollapsedToggleBackground
        } else {
            componentColor.collapsibleSectionCollapsedBackground
        },
        label = "",
    )
    // The clickable modifier comes before background and padding, so taps anywhere in the padded
    // row, not only on the header or the button, toggle the section.
    Row(
        modifier = Modifier
            .noRippleClickable(onClick)
            .fillMaxWidth()
            .background(color = backgroundColor)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the header all the width left beside the 40.dp toggle. That keeps the
        // toggle at the right edge, and the header gets expanded so it can change its own look.
        Box(modifier = Modifier.weight(1f)) {
            header(expanded)
        }
        ExpandCollapseButton(expanded)
    }
}

@Composable
private fun ExpandCollapseButton(expanded: Boolean) {
    // Rotates the downward chevron from 0 to 180 degrees so that it points up while expanded.
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "")

    val toggleBackground by animateColorAsState(
        targetValue = if (expanded) {
            componentColor.collapsibleSectionExpandedToggleBackground
        } else {
            componentColor.collapsibleSectionExpandedBackground
        },
        label = "",
    )
    val toggleForeground by animateColorAsState(
        targetValue = if (expanded) {
            componentColor.collapsibleSectionExpandedToggleForeground
        } else {
            componentColor.collapsibleSectionExpandedForeground
        },
        label = "",
    )
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(toggleBackground, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = stringResource(R.string.expandable_dropdown_arrow),
            modifier = Modifier
                .size(20.dp)
                .rotate(rotation)
                .semantics {
                    // The test tag follows expanded directly and does not wait for the rotation
                    // animation, so tests can read the state right away.
                    testTag = if (expanded) "Expanded" else "Collapsed"
                },
            tint = toggleForeground,
        )
    }
}

/**
 * With a no-op onExpand the expanded flag never changes, so clicking this sample does not toggle
 * it.
 */
@Composable
fun SampleHeaderPreview() {
    MaterialTheme {
        ExpandableSection(
            expanded = false,
            onExpand = {},
            header = { Text(text = "Header") },
        ) {
            Text(text = "Content")
        }
    }
}

@Composable
fun SampleHeaderPreviewExpanded() {
    MaterialTheme {
        ExpandableSection(
            expanded = true,
            onExpand = {},
            header = { Text(text = "Header") },
        ) {
            Text(text = "Content")
        }
    }
}

/**
 * The header lambda holds its own Row with an icon, while the section still adds its toggle button
 * on the right.
 */
@Composable
fun SampleHeaderPreviewLeadingExpanded() {
    MaterialTheme {
        ExpandableSection(
            expanded = true,
            onExpand = {},
            header = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down),
                        contentDescription = null,
                    )
                    Text(text = "Header")
                }
            },
        ) {
            Text(text = "Content")
        }
    }
}
