/*
 * Draws a one-line, pill-shaped label in the theme's special-deal colors. PriceDropBadge only
 * builds its text from the price formatted by toCurrency followed by the price_drop string, then
 * passes that text with its modifier and shape to PillShapedBadge, which does all the drawing. The
 * previews render each badge inside AppTheme, once in light mode and once in dark mode.
 */
package com.elvotec.base.foundation.composable.features

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.getRentSubheader4

@Composable
fun PriceDropBadge(
    price: Int,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
) {
    // For the previewed price of 147000, the text is the toCurrency result for 147000, then a
    // space, then the price_drop string.
    PillShapedBadge(
        text = "${price.toCurrency()} ${stringResource(id = R.string.price_drop)}",
        modifier = modifier,
        shape = shape
    )
}

/**
 * Text that does not fit is cut to one line with an ellipsis, because soft wrapping is off and
 * maxLines is 1.
 */
@Composable
fun PillShapedBadge(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
) {
    // The background is applied before the padding, so the colored shape also covers the 8dp by
    // 4dp inner padding. The default RoundedCornerShape(50) rounds each corner by half the shorter
    // side, which turns the ends into a pill.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = getComponentColor().specialDealBackground,
                shape = shape
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            )
            .wrapContentWidth(Alignment.Start),
        color = getComponentColor().specialDealForeground,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.getRentSubheader4()
    )
}

/**
 * Both Preview annotations render the same composable and differ only in the night-mode flag.
 */
@Preview(
    "Pill badge light",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    "Pill badge dark",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewPillBadge() {
    AppTheme {
        PillShapedBadge(
            text = stringResource(com.elvotec.R.string.new_label)
        )
    }
}

@Preview(
    "Price drop badge light",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    "Price drop badge dark",
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewPriceDrop() {
    AppTheme {
        PriceDropBadge(price = 147000)
    }
}
