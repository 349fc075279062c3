package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * Component that represents styling for section header elements.
 *
 * @param text the usual composable parameter
 * @param modifier parameter for that allows composable to be customized further.
 * @param color the color of the text.
 * @param align the align of the text.
 * @param overflow how visual overflow should be handled.
 * @param maxLines an optional maximum number of lines for the text to span, wrapping or overflowing if necessary.
 */
@Composable
fun SectionHeaderText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
) {
    // No lineHeight is passed here, so the line height comes from rentH5 alone; overflow defaults
    // to Ellipsis, while the subheader and paragraph variants default to Clip.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = align,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.rentH5,
    )
}

/**
 * Component that represents styling for subheading elements.
 *
 * @param text the usual composable parameter
 * @param modifier parameter for that allows composable to be customized further.
 * @param color the color of the text.
 * @param align the align of the text.
 * @param overflow how visual overflow should be handled.
 * @param maxLines an optional maximum number of lines for the text to span, wrapping or overflowing if necessary.
 * @param shadow potential extra style parameter to have a shadow.
 */
@Composable
fun SectionSubheaderText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    align: TextAlign? = null,
    shadow: Shadow? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        lineHeight = 24.sp,
        textAlign = align,
        overflow = overflow,
        maxLines = maxLines,
        style = shadow?.let { MaterialTheme.typography.rentSubheader2.copy(shadow = it) }
            ?: MaterialTheme.typography.rentSubheader2,
    )
}

/**
 * Component that represents styling for paragraph text elements.
 *
 * @param text the usual composable parameter
 * @param modifier parameter for that allows composable to be customized further.
 * @param color the color of the text.
 * @param align the align of the text.
 * @param overflow how visual overflow should be handled.
 * @param maxLines an optional maximum number of lines for the text to span, wrapping or overflowing if necessary.
 * @param shadow potential extra style parameter to have a shadow.
 */
@Composable
fun SectionParagraphText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    align: TextAlign? = null,
    shadow: Shadow? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Defaults to onSurfaceVariant rather than onSurface, so paragraphs render in a lower-emphasis
    // color than headers unless a color is passed.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        lineHeight = 24.sp,
        textAlign = align,
        overflow = overflow,
        maxLines = maxLines,
        style = shadow?.let { MaterialTheme.typography.rentBody2.copy(shadow = it) }
            ?: MaterialTheme.typography.rentBody2,
    )
}

/**
 * Component that represents **Rent** styling for text links.
 *
 * @param text the usual composable parameter.
 * @param modifier parameter for that allows composable to be customized further.
 * @param color the color of the text.
 * @param align the align of the text.
 * @param onClick optional parameter that can be used to customize the behavior of the clickable.
 */
@Composable
fun RentTextLink(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    lineHeight: TextUnit = TextUnit.Unspecified,
    align: TextAlign? = null,
    style: TextStyle = MaterialTheme.typography.rentSubheader2,
    color: Color = MaterialTheme.colorScheme.tertiary,
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = color,
        lineHeight = lineHeight,
        textAlign = align,
        style = style,
    )
}

/**
 * Component that represents Rent styling for text links that can be clicked and removes the ripple effect.
 *
 * @param text the usual composable parameter.
 * @param modifier parameter for that allows composable to be customized further.
 * @param align the align of the text.
 * @param onClick optional parameter that can be used to customize the behavior of the clickable.
 */
@Composable
fun RentNoRippleTextLink(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    lineHeight: TextUnit = TextUnit.Unspecified,
    align: TextAlign? = null,
    style: TextStyle = MaterialTheme.typography.rentSubheader2,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // Unlike RentTextLink, the color is fixed to tertiary and cannot be overridden by callers;
    // only style, alignment and line height are adjustable.
    Text(
        text = text,
        modifier = modifier.noRippleClickable(onClick),
        color = MaterialTheme.colorScheme.tertiary,
        lineHeight = lineHeight,
        textAlign = align,
        fontSize = fontSize,
        style = style,
    )
}
