/*
 * Renders a specials section: a pill-shaped title badge followed by a vertical stack of coupons.
 * FloorPlanSpecialsView picks the badge text and hands each SpecialCouponData to
 * SpecialCouponItem. SpecialCouponItem shows an optional title, the content and an optional expiry
 * line. Both body lines go through ContentText so they share one style and line height.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader1
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.AppTheme

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun FloorPlanSpecialsView(
    items: List<SpecialCouponData>,
    modifier: Modifier = Modifier,
    title: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, so the
        // badge gets fully rounded capsule ends whatever the text width.
        Box(
            modifier = Modifier
                .background(
                    componentColor.specialsSectionVar1TitleBackground,
                    RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A custom title is only shown for a single special
            val displayTitle = if (items.size > 1 || title.isNullOrBlank()) {
                // For example, two specials with the title "Weekend" still get the generic label,
                // as does one special whose title is null or only spaces. An empty list with a
                // non-blank title shows that title.
                stringResource(R.string.specials)
            } else {
                title
            }
            // One line with an ellipsis keeps the badge a single row, so a long custom title is
            // cut instead of making the pill taller.
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                text = displayTitle,
                color = componentColor.specialsSectionVar1TitleForeground,
                style = MaterialTheme.typography.rentSubheader1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Coupons keep list order; an empty list leaves only the badge.
        items.forEach { data ->
            SpecialCouponItem(data)
        }
    }
}

@Composable
private fun SpecialCouponItem(data: SpecialCouponData) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Dropping a blank title means no empty Text is emitted, so spacedBy adds no 8dp gap for
        // it.
        data.couponTitle
            .takeUnless { it.isNullOrBlank() }
            ?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.rentSubheader3,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                )
            }

        // Content is always shown, unlike the title and expiry lines around it.
        ContentText(data.couponContent)

        data.couponExpireDate
            .takeUnless { it.isNullOrBlank() }
            ?.let { ContentText(it) }
    }
}

/**
 * Shared by the content and the expiry line so both get rentBody3 with a fixed 20sp line height.
 */
@Composable
private fun ContentText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.rentBody3,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = modifier,
        lineHeight = 20.sp,
    )
}

@Composable
private fun SpecialsSectionPreview(
    @PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<AppTheme>
) {
    AppTheme(darkMode) {
    }
}
