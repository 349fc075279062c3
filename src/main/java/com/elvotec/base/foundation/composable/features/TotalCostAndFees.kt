/*
 * Composables that show the total-price and fees-may-apply labels, either as badges placed inside
 * a caller's Row or as standalone tappable links. The badges are RowScope extensions so their text
 * can use weight(1f), filling the leftover row width and ellipsizing on a single line. The links
 * pass the caller's click handler through noRippleClickable. Default colors and styles come from
 * theme lookups made during composition.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.rentSubheader3

/**
 * Icon and label share one color. The label's weight(1f) makes it take whatever width the caller's
 * other row children leave, so long translations are cut with an ellipsis instead of pushing
 * siblings out.
 */
@Composable
fun RowScope.TotalPriceBadge(color: Color = getComponentColor().listingCardTotalFeesIncluded) {
    // Because padding follows size(20.dp), the 4dp start inset is taken from inside the 20dp box,
    // leaving 16dp of width for the glyph.
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(20.dp).padding(start = 4.dp),
        tint = color,
    )

    Text(
        text = stringResource(R.string.total_price),
        modifier = Modifier.padding(start = 2.dp, end = 8.dp).weight(1f),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.rentSubheader3,
    )
}

/**
 * Text-only counterpart of TotalPriceBadge; both color and style can be overridden by the caller.
 */
@Composable
fun RowScope.FeesMayApplyBadge(
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    style: TextStyle = MaterialTheme.typography.rentSubheader3,
) {
    Text(
        text = stringResource(R.string.fees_may_apply),
        modifier = Modifier.padding(start = 4.dp, end = 8.dp).weight(1f),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * The caller's modifier goes to the Row, but only the Text gets the click handler, so tapping the
 * icon does nothing.
 */
@Composable
fun TotalPriceLink(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.rentSubheader3,
    lineHeight: TextUnit = 20.sp,
    color: Color = getComponentColor().navigationBarButton,
    text: String,
    onClick: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = color
        )

        // This Text has no weight, so the ellipsis only takes effect once the Row itself is given
        // a bounded width.
        Text(
            text = text,
            modifier = Modifier.noRippleClickable(onClick),
            color = color,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
}

@Composable
fun FeesMayApplyLink(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.rentSubheader3,
    lineHeight: TextUnit = 20.sp,
    color: Color = getComponentColor().navigationBarButton,
    text: String,
    onClick: () -> Unit,
) {
    // The caller's modifier is chained before noRippleClickable, so the whole area it describes
    // responds to taps.
    Text(
        text = text,
        modifier = modifier.noRippleClickable(onClick),
        color = color,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

/**
 * Fixed string, color and style with no parameters and no click handling.
 */
@Composable
fun FeesMayApplyContactForInfo() {
    Text(
        text = stringResource(R.string.fees_may_apply_contact_for_info),
        color = getComponentColor().navigationBarForeground,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.rentSubheader3,
    )
}
