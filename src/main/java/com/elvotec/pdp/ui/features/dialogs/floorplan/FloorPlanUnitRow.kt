/*
 * Renders one floor-plan unit as a row of four equal-weight cells: unit id with an optional coupon
 * icon, rent, minimum square footage and availability date. FloorPlanUnitRow reads fields from
 * FloorPlanUnit, replaces nulls with string resources or empty text, and passes each value to a
 * RowScope helper that gives it weight 1f. The id cell keeps remembered state that its
 * onTextLayout callback updates, so a wrapped id is drawn again centered and, past two lines, in a
 * smaller font.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.FloorPlanUnit

import java.time.format.DateTimeFormatter

@Composable
fun FloorPlanUnitRow(
    unit: FloorPlanUnit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // A null unitId shows as empty text, and the icon depends only on coupon being non-null.
        UnitIdTextView(unit.unitId.orEmpty(), unit.coupon != null)
        // Rent uses the subheader style; a null rent shows the contact-for-price string instead.
        NormalText(
            text = unit.rent ?: stringResource(R.string.contact_for_price),
            style = MaterialTheme.typography.rentSubheader3
        )
        // toSqft runs only when minSqft is non-null; otherwise the cell stays empty.
        NormalText(unit.minSqft?.toSqft().orEmpty())
        // As the last column the date is end-aligned, while the other NormalText cells use the
        // centered default.
        NormalText(getAvailableDate(unit), align = TextAlign.End)
    }
}

@Composable
private fun RowScope.UnitIdTextView(
    text: String,
    hasCoupon: Boolean,
) {
    val style = MaterialTheme.typography.rentBody3.copy(
        hyphens = Hyphens.Auto, lineBreak = LineBreak.Paragraph.copy(
            strategy = LineBreak.Strategy.Balanced,
            wordBreak = LineBreak.WordBreak.Phrase
        )
    )
    // The remembered style survives recomposition, so once the font has been reduced it stays
    // reduced.
    var textStyle by remember { mutableStateOf(style) }
    // This flag only ever moves from false to true.
    var needsCenterAlignment by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.weight(1f),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasCoupon) {
            Icon(
                painter = painterResource(R.drawable.ic_promotion_alt),
                contentDescription = stringResource(R.string.special_offer),
                modifier = Modifier.size(14.dp),
                tint = componentColor.dealCouponIcon
            )
        } else {
            // The same-sized spacer keeps ids lined up across rows whether or not a coupon icon is
            // shown.
            Spacer(modifier = Modifier.size(14.dp))
        }

        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = if (needsCenterAlignment) TextAlign.Center else TextAlign.Start,
            // Center wrapped ids, and shrink the font once they need more than two lines
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.lineCount > 1 && !needsCenterAlignment) {
                    // Writing this state triggers a recomposition with centered text; the check
                    // prevents repeated writes on later layouts.
                    needsCenterAlignment = true
                }
                if (textLayoutResult.lineCount > 2 && textStyle.fontSize == style.fontSize) {
                    // Comparing against the base size limits shrinking to once, e.g. a 16sp base
                    // becomes 12sp and is not cut again even if it still needs three lines.
                    textStyle =
                        style.copy(fontSize = style.fontSize * 0.75) // Decrease font size by 25%
                }
            },
            style = textStyle
        )
    }
}

/**
 * An available unit shows the today string; otherwise dateAvailable is formatted as short month
 * and day, such as "Mar 5", or the na string when it is null.
 */
@Composable
private fun getAvailableDate(unit: FloorPlanUnit) = if (unit.isAvailable == true) {
    stringResource(R.string.today)
} else {
    unit.dateAvailable?.format(DateTimeFormatter.ofPattern("MMM d"))
        ?: stringResource(R.string.na)
}

@Composable
private fun RowScope.NormalText(
    text: String,
    align: TextAlign = TextAlign.Center,
    style: TextStyle = MaterialTheme.typography.rentBody3,
) {
    // Every cell shares the row width equally through weight(1f), and text that does not fit is
    // cut with an ellipsis.
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = align,
        overflow = TextOverflow.Ellipsis,
        style = style
    )
}

@Composable
@Preview
private fun PreviewFloorPlanUnitRow(
    @PreviewParameter(FloorPlanUnitProvider::class) unit: FloorPlanUnit,
) {
    // The row is wrapped in the preview theme so it renders with the app's colors and typography.
    PreviewAppTheme {
        FloorPlanUnitRow(unit)
    }
}
