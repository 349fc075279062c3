package com.elvotec.base.foundation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.elvotec.R

/**
 * Only Normal and SemiBold faces are registered, so any other weight requested from this family is
 * resolved by Compose's font matching to the nearest of these two.
 */
val rentFonts = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.inter_semi_bold, FontWeight.SemiBold, FontStyle.Normal)
)

/**
 * Each getter below calls one of these builders and creates a new style on every read; no instance
 * is cached or shared.
 */
private fun rentTextSemiBoldTextStyle(fontSize: TextUnit): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.SemiBold,
    fontFamily = rentFonts
)

private fun rentNormalTextStyle(fontSize: TextUnit): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.Normal,
    fontFamily = rentFonts
)

private fun rentTextSemiBoldSpanStyle(fontSize: TextUnit): SpanStyle = SpanStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.SemiBold,
    fontFamily = rentFonts
)

private fun rentNormalSpanStyle(fontSize: TextUnit): SpanStyle = SpanStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.Normal,
    fontFamily = rentFonts
)

val Typography.RentH1: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 56.sp)

val Typography.RentH2: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 40.sp)

val Typography.RentH3: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 32.sp)

val Typography.RentH4: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 28.sp)

val Typography.RentH5: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 24.sp)

val Typography.RentH6: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 20.sp)

val Typography.RentH7: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 18.sp)

// Subheaders
val Typography.RentSubheader1: TextStyle
    get() = RentH7

val Typography.RentSubheader2: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 16.sp)

val Typography.RentSubheader2Span: SpanStyle
    get() = rentTextSemiBoldSpanStyle(fontSize = 16.sp)

val Typography.RentSubheader2Link: TextStyle
    /**
     * Reading MaterialTheme.colorScheme makes this getter composable, so it can only be read
     * inside a composition and follows the current theme's secondary colour.
     */
    @Composable
    get() {
        return rentTextSemiBoldTextStyle(fontSize = 16.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

val Typography.RentSubheader3: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 14.sp)

val Typography.RentSubheader4: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 12.sp)

// Body
val Typography.RentBody1: TextStyle
    get() = rentNormalTextStyle(fontSize = 18.sp)

val Typography.RentBody2: TextStyle
    get() = rentNormalTextStyle(fontSize = 16.sp)

/**
 * Unlike RentBody3Span, this span carries a theme colour, so it can only be read from composable
 * code.
 */
val Typography.RentBody2Span: SpanStyle
    @Composable
    get() {
        return rentNormalSpanStyle(fontSize = 16.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
    }

val Typography.RentLinkSpan: SpanStyle
    /**
     * Composable because RentBody2Span reads the theme; this keeps its onSurfaceVariant colour and
     * only raises the weight to SemiBold.
     */
    @Composable
    get() = RentBody2Span.copy(fontWeight = FontWeight.SemiBold)

/**
 * The colour in the merged SpanStyle replaces the onSurfaceVariant inherited from RentLinkSpan,
 * while size and weight are kept.
 */
val Typography.RentLinkSpanOnSurface: SpanStyle
    @Composable
    get() {
        return RentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
    }

val Typography.RentLinkSpanSecondary: SpanStyle
    @Composable
    get() {
        return RentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

val Typography.RentLinkSpanTertiary: SpanStyle
    @Composable
    get() {
        return RentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.tertiary,
                )
            )
    }


val Typography.RentBody3: TextStyle
    get() = rentNormalTextStyle(fontSize = 14.sp)

val Typography.RentBody3Span: SpanStyle
    get() = rentNormalSpanStyle(fontSize = 14.sp)

val Typography.RentBody3LinkSpan: SpanStyle
    @Composable
    get() {
        // The weight is raised first and the colour is merged after, giving 14.sp SemiBold text in
        // the tertiary colour.
        return RentBody3Span
            .copy(fontWeight = FontWeight.SemiBold)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.tertiary
                )
            )
    }


val Typography.RentBody4: TextStyle
    get() = rentNormalTextStyle(fontSize = 12.sp)

val Typography.RentBody4Span: SpanStyle
    @Composable
    get() {
        return rentNormalSpanStyle(fontSize = 12.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
    }


/**
 * This builds the semi-bold 12.sp span directly and does not go through RentBody4Span, so it never
 * picks up onSurfaceVariant.
 */
val Typography.RentBody4SpanLink: SpanStyle
    @Composable
    get() {
        return rentTextSemiBoldSpanStyle(fontSize = 12.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

val Typography.RentH7Span: SpanStyle
    get() = rentTextSemiBoldSpanStyle(fontSize = 18.sp)


// Link
val Typography.RentLink: TextStyle
    get() = RentSubheader3

// Button
val Typography.RentButton: TextStyle
    get() = RentSubheader3

// Caption
val Typography.RentCaption: TextStyle
    get() = RentBody3

// Legal
val Typography.RentLegal: TextStyle
    get() = rentNormalTextStyle(fontSize = 10.sp)

val Typography.RentLegalBold: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 10.sp)

/**
 * A line height of 21.sp is more than twice the 8.sp font size, so each line keeps roughly the
 * vertical space of 14.sp body text.
 */
val Typography.RentTiny: TextStyle
    get() = rentNormalTextStyle(fontSize = 8.sp)
        .copy(lineHeight = 21.sp)

/**
 * Same 21.sp line height as RentTiny, so bold and regular tiny text line up when stacked.
 */
val Typography.RentTinyBold: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 8.sp)
        .copy(lineHeight = 21.sp)
