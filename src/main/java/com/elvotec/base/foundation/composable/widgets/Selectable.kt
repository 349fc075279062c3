/*
 * Builds selection controls. These are outlined buttons whose border and text weight mark the
 * chosen one, an icon variant of them, and the tabs of a two-way switch. All of them share one
 * shape and one border rule, so they look alike. ToggleComponent tabs draw at zIndex 2, above the
 * TabIndicator pill at zIndex 1. The pill reads the pager's current page and animates its position
 * and width to that page's tab.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader3

/**
 * These 4 dp corners are shared by the buttons and the indicator pill, so all of them have
 * matching corners.
 */
private val SelectableShape = RoundedCornerShape(4.dp)

/**
 * It is composable because it reads theme colours. Selected gives a 2 dp border in the secondary
 * colour, and unselected gives a 1 dp border in the outline colour.
 */
@Composable
private fun selectableBorder(selected: Boolean) =
    BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline)

/**
 * A choice among several: outlined, with a heavier secondary-colour outline when [isSelected].
 * It shows [text], or [boldTitle] with [endTitle] at its end.
 */
@Composable
fun RentSelectableButton(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    text: String = "",
    boldTitle: String? = null,
    endTitle: String? = null,
    height: Dp = 48.dp,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    foregroundColor: Color = textColor,
    testTag: String? = null,
    onClick: () -> Unit,
) = Surface(
    onClick = onClick,
    modifier = modifier.height(height).let { if (testTag != null) it.testTag(testTag) else it },
    shape = SelectableShape,
    color = MaterialTheme.colorScheme.surface,
    border = selectableBorder(isSelected),
) {
    // The row has 16 dp of side padding inside the fixed height, which is 48 dp by default, and
    // its content is centred vertically.
    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A non-null boldTitle chooses the two-part layout, and text is then ignored. For example,
        // boldTitle "Studio" with endTitle "1 bed" puts "1 bed" at the right edge.
        if (boldTitle != null) {
            Text(boldTitle, style = MaterialTheme.typography.rentSubheader3, color = foregroundColor)
            // The weighted spacer takes up all the leftover width, which pushes endTitle to the
            // end.
            Spacer(Modifier.weight(1f))
            // A null endTitle leaves only the bold title at the start of the row.
            endTitle?.let { Text(it, style = MaterialTheme.typography.rentBody3, color = foregroundColor) }
        } else {
            // In this branch the text uses textColor, not foregroundColor. It turns semi-bold when
            // selected, and full width with centred alignment puts it in the middle of the button.
            Text(
                text,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.rentBody2.copy(fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal),
                color = textColor,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
}

/** [RentSelectableButton] with an icon over its text. */
@Composable
fun RentSelectableIconButton(
    text: String,
    @DrawableRes iconId: Int,
    selected: Boolean,
    onClick: () -> Unit,
    iconSize: Dp = 24.dp,
) = Surface(onClick = onClick, shape = SelectableShape, color = MaterialTheme.colorScheme.surface, border = selectableBorder(selected)) {
    // There are 12 dp of padding around the icon and label, 8 dp between them, and both are
    // centred horizontally.
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon has no content description, so accessibility reads only the label. It is tinted
        // the secondary colour whether or not it is selected, so only the border shows the
        // selection.
        Icon(painterResource(iconId), contentDescription = null, modifier = Modifier.size(iconSize), tint = MaterialTheme.colorScheme.secondary)
        Text(text, style = MaterialTheme.typography.rentBody3, color = MaterialTheme.colorScheme.onSurface)
    }
}

/** One tab of a two-way switch drawn over a [TabIndicator]; [divider] sits before its label. */
@Composable
fun ToggleComponent(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    divider: @Composable () -> Unit = {},
) = Tab(selected = selected, onClick = onClick, modifier = Modifier.zIndex(2f)) {
    // The row centres the optional divider and the label vertically against each other.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The divider is drawn before the label, for example a vertical line between the two tabs.
        divider()
        // The selected label is drawn in onSurface and the other one in secondary, which is the
        // only change in the tab itself. The pill behind it is drawn separately by TabIndicator.
        Text(
            text,
            modifier = Modifier.padding(vertical = 10.dp),
            style = MaterialTheme.typography.rentSubheader3,
            color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.secondary,
        )
    }
}

/** The raised pill under the tab of the pager's current page. */
@Composable
fun TabIndicator(tabPositions: List<TabPosition>, pagerState: PagerState) {
    // The page is clamped into the tab indices, so page 3 with two tabs uses tab 1. tabPositions
    // must not be empty, because coerceIn throws on an empty range.
    val tab = tabPositions[pagerState.currentPage.coerceIn(tabPositions.indices)]
    // Left and width are animated separately, so moving between tabs of different widths slides
    // and resizes the pill at the same time.
    val left by animateDpAsState(tab.left, label = "Indicator left")
    val width by animateDpAsState(tab.width, label = "Indicator width")
    // The modifier order matters. The offset shifts the pill to the tab's left edge,
    // wrapContentSize lets it sit at the start, the width and then the 2 dp padding inset it, and
    // fillMaxSize fills the height. Then the shadow and the background draw the raised pill, and
    // zIndex 1 keeps it beneath the tabs.
    Box(
        modifier = Modifier
            .offset(x = left)
            .wrapContentSize(Alignment.CenterStart)
            .width(width)
            .padding(2.dp)
            .fillMaxSize()
            .shadow(elevation = 2.dp, shape = SelectableShape)
            .background(MaterialTheme.colorScheme.surface)
            .zIndex(1f),
    )
}
