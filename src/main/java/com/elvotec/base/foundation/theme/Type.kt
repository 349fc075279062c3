/*
 * Defines the app's text style scale as extension properties on Material3 Typography, all drawn
 * from one font family with a regular and a semi-bold face. Four private builders make a TextStyle
 * or SpanStyle at a given size in one of the two weights, and each property calls one of them with
 * a fixed sp size or reuses another property. Properties that merge in a MaterialTheme colour have
 * @Composable getters and can only be read during composition, while the rest can be read
 * anywhere. No getter reads the Typography instance, so every receiver yields the same styles, and
 * each read builds a new style object.
 */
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
 * Only Normal and SemiBold faces are registered, and every builder below asks for one of these two
 * weights.
 */
val rentFonts = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.inter_semi_bold, FontWeight.SemiBold, FontStyle.Normal)
)

/**
 * TextStyle builders leave line height and other paragraph settings unset unless a caller copies
 * them in, as rentTiny does.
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

/**
 * SpanStyle counterparts for ranges inside an AnnotatedString; they carry no colour, so callers
 * that need one merge it on top.
 */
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

/**
 * The heading scale steps down from 56 to 18 sp, always SemiBold.
 */
val Typography.rentH1: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 56.sp)

val Typography.rentH2: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 40.sp)

val Typography.rentH3: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 32.sp)

val Typography.rentH4: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 28.sp)

val Typography.rentH5: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 24.sp)

val Typography.rentH6: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 20.sp)

val Typography.rentH7: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 18.sp)

// Subheaders
val Typography.rentSubheader1: TextStyle
    get() = rentH7

/**
 * Shares its 16 sp SemiBold setting with rentSubheader2Span and rentSubheader2Link, which build
 * their own copies, so a size change has to be made in all three.
 */
val Typography.rentSubheader2: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 16.sp)

val Typography.rentSubheader2Span: SpanStyle
    get() = rentTextSemiBoldSpanStyle(fontSize = 16.sp)

/**
 * Merging a SpanStyle into a TextStyle changes only the fields the span sets, so this keeps 16 sp,
 * SemiBold and rentFonts and adds the theme's secondary colour.
 */
val Typography.rentSubheader2Link: TextStyle
    @Composable
    get() {
        return rentTextSemiBoldTextStyle(fontSize = 16.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

val Typography.rentSubheader3: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 14.sp)

val Typography.rentSubheader4: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 12.sp)

// Body
val Typography.rentBody1: TextStyle
    get() = rentNormalTextStyle(fontSize = 18.sp)

/**
 * Body sizes run 18, 16, 14 and 12 sp for rentBody1 to rentBody4, all in the Normal weight.
 */
val Typography.rentBody2: TextStyle
    get() = rentNormalTextStyle(fontSize = 16.sp)

/**
 * Unlike rentBody3Span, this span carries a theme colour, so it can only be read from composable
 * code.
 */
val Typography.rentBody2Span: SpanStyle
    @Composable
    get() {
        return rentNormalSpanStyle(fontSize = 16.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
    }

val Typography.rentLinkSpan: SpanStyle
    /**
     * Composable because rentBody2Span reads the theme; this keeps its onSurfaceVariant colour and
     * only raises the weight to SemiBold.
     */
    @Composable
    get() = rentBody2Span.copy(fontWeight = FontWeight.SemiBold)

/**
 * The colour in the merged SpanStyle replaces the onSurfaceVariant inherited from rentLinkSpan,
 * while size and weight are kept.
 */
val Typography.rentLinkSpanOnSurface: SpanStyle
    @Composable
    get() {
        return rentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
    }

/**
 * Same pattern as rentLinkSpanOnSurface, with secondary replacing the inherited onSurfaceVariant.
 */
val Typography.rentLinkSpanSecondary: SpanStyle
    @Composable
    get() {
        return rentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

/**
 * Same pattern again, this time with tertiary as the colour.
 */
val Typography.rentLinkSpanTertiary: SpanStyle
    @Composable
    get() {
        return rentLinkSpan
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.tertiary,
                )
            )
    }


val Typography.rentBody3: TextStyle
    get() = rentNormalTextStyle(fontSize = 14.sp)

/**
 * Carries no colour, so unlike rentBody2Span it can be read outside composition.
 */
val Typography.rentBody3Span: SpanStyle
    get() = rentNormalSpanStyle(fontSize = 14.sp)

/**
 * Copy raises the weight first, and the merge then adds only colour, so the result is 14 sp,
 * SemiBold, rentFonts, tertiary.
 */
val Typography.rentBody3LinkSpan: SpanStyle
    @Composable
    get() {
        return rentBody3Span
            .copy(fontWeight = FontWeight.SemiBold)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.tertiary
                )
            )
    }


val Typography.rentBody4: TextStyle
    get() = rentNormalTextStyle(fontSize = 12.sp)

/**
 * Reads the theme for onSurfaceVariant, so it is composable even though the TextStyle rentBody4 is
 * not.
 */
val Typography.rentBody4Span: SpanStyle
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
 * This builds the semi-bold 12.sp span directly and does not go through rentBody4Span, so it never
 * picks up onSurfaceVariant.
 */
val Typography.rentBody4SpanLink: SpanStyle
    @Composable
    get() {
        return rentTextSemiBoldSpanStyle(fontSize = 12.sp)
            .merge(
                SpanStyle(
                    color = MaterialTheme.colorScheme.secondary
                )
            )
    }

/**
 * Span form of rentH7 at the same 18 sp SemiBold, with no colour set.
 */
val Typography.rentH7Span: SpanStyle
    get() = rentTextSemiBoldSpanStyle(fontSize = 18.sp)


// Link
val Typography.rentLink: TextStyle
    get() = rentSubheader3

// Button
val Typography.rentButton: TextStyle
    get() = rentSubheader3

// Caption
val Typography.rentCaption: TextStyle
    get() = rentBody3

// Legal
val Typography.rentLegal: TextStyle
    get() = rentNormalTextStyle(fontSize = 10.sp)

/**
 * Bold partner of rentLegal at the same 10 sp.
 */
val Typography.rentLegalBold: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 10.sp)

/**
 * The 21 sp line height is more than twice the 8 sp font size, so each line leaves about 13 sp of
 * vertical space around the glyphs.
 */
val Typography.rentTiny: TextStyle
    get() = rentNormalTextStyle(fontSize = 8.sp)
        .copy(lineHeight = 21.sp)

/**
 * Same 21.sp line height as rentTiny, so bold and regular tiny text line up when stacked.
 */
val Typography.rentTinyBold: TextStyle
    get() = rentTextSemiBoldTextStyle(fontSize = 8.sp)
        .copy(lineHeight = 21.sp)

/*
 * Getter-style forms of the styles above, as some screens call them (typography.getRentBody2(),
 * getRentH6(typography)); each returns the property of the same name. The JVM names keep them apart
 * from the properties' own getters.
 */
@JvmName("rentBody2Of")
fun Typography.getRentBody2(): TextStyle = rentBody2

/**
 * Composable like the property it returns, so it must also be called during composition.
 */
@JvmName("rentBody2SpanOf")
@Composable
fun Typography.getRentBody2Span(): SpanStyle = rentBody2Span

@JvmName("rentBody3Of")
fun Typography.getRentBody3(): TextStyle = rentBody3

@JvmName("rentBody4Of")
fun Typography.getRentBody4(): TextStyle = rentBody4

@JvmName("rentH5Of")
fun Typography.getRentH5(): TextStyle = rentH5

/**
 * On the JVM this function, the extension getRentH5 and the rentH5 property getter would all
 * compile to a static getRentH5(Typography), so each one needs its own JvmName.
 */
@JvmName("rentH5For")
fun getRentH5(typography: Typography): TextStyle = typography.rentH5

@JvmName("rentH6Of")
fun Typography.getRentH6(): TextStyle = rentH6

/**
 * Parameter form of getRentH6 for call sites that pass Typography explicitly; its JvmName keeps it
 * apart from rentH6Of.
 */
@JvmName("rentH6For")
fun getRentH6(typography: Typography): TextStyle = typography.rentH6

/**
 * Only the parameter form exists for rentH7, so Typography has no getRentH7() extension to call.
 */
@JvmName("rentH7For")
fun getRentH7(typography: Typography): TextStyle = typography.rentH7

@JvmName("rentLegalBoldOf")
fun Typography.getRentLegalBold(): TextStyle = rentLegalBold

/**
 * The three link-span wrappers are composable because each property they return reads
 * MaterialTheme colours.
 */
@JvmName("rentLinkSpanOnSurfaceOf")
@Composable
fun Typography.getRentLinkSpanOnSurface(): SpanStyle = rentLinkSpanOnSurface

@JvmName("rentLinkSpanSecondaryOf")
@Composable
fun Typography.getRentLinkSpanSecondary(): SpanStyle = rentLinkSpanSecondary

@JvmName("rentLinkSpanTertiaryOf")
@Composable
fun Typography.getRentLinkSpanTertiary(): SpanStyle = rentLinkSpanTertiary

@JvmName("rentSubheader2Of")
fun Typography.getRentSubheader2(): TextStyle = rentSubheader2

@JvmName("rentSubheader4Of")
fun Typography.getRentSubheader4(): TextStyle = rentSubheader4
