/*
 * Draws a map price marker: a box filled with a color chosen from the callout and seen flags and
 * clipped to a MapPriceMarkerShape, holding centered price text. MapPinPrice picks the color, then
 * asks mapPriceMarkerShape for the clip shape and passes the callout flag on as showArrow.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentSubheader2

@Composable
fun MapPinPrice(
    text: String,
    isCallout: Boolean = false,
    isSeen: Boolean = false,
) {
    // Order sets precedence: a pin that is both callout and seen gets the callout color, and the
    // seen color applies only when isCallout is false.
    val bgColor = when {
        isCallout -> componentColor.mapMarkerCallout
        isSeen -> componentColor.mapMarkerSeen
        else -> componentColor.mapMarkerDefault
    }
    Box(
        modifier = Modifier
            .graphicsLayer {
                // The background comes after graphicsLayer in the modifier chain, so with clip on
                // it is drawn inside the layer and cut to this shape instead of filling a plain
                // rectangle.
                shape = mapPriceMarkerShape(size = 14.dp, showArrow = isCallout)
                clip = true
            }
            .background(bgColor)
            .padding(horizontal = 6.dp)
            .defaultMinSize(minWidth = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(bottom = 7.dp),
            color = componentColor.mapMarkerTextColor,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentSubheader2
        )
    }
}

/**
 * Gives all four corners the same CornerSize, so the 14.dp passed by MapPinPrice rounds every
 * corner by 14.dp.
 */
private fun mapPriceMarkerShape(size: Dp, showArrow: Boolean): MapPriceMarkerShape {
    val cornerSize = CornerSize(size)
    return MapPriceMarkerShape(
        showArrow = showArrow,
        topStart = cornerSize,
        topEnd = cornerSize,
        bottomStart = cornerSize,
        bottomEnd = cornerSize,
    )
}

@Preview
@Composable
private fun MapFabPreview() {
    AppTheme {
    }
}
