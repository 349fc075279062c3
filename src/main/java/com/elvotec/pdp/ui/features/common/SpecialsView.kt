/*
 * Renders a specials section as a pill-shaped title badge stacked above an expandable message.
 * Nothing is drawn unless the data carries a message. The badge shows the data's title, or a
 * localized default when the title is missing or blank. The message starts collapsed to a fixed
 * line count, with view-more and view-less links. A preview composable wraps the view in the app
 * theme, driven by a dark-mode flow.
 */
package com.elvotec.pdp.ui.features.common

import com.elvotec.domain.model.ListingDeal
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentExpandableText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentSubheader1
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.AppTheme as AppThemeModel
import com.elvotec.pdp.presentation.features.SpecialsData

import kotlinx.coroutines.flow.StateFlow

/**
 * Collapsed line limit passed to the expandable message.
 */
private const val SPECIALS_MESSAGE_MAX_LINES = 5

@Composable
fun SpecialsView(data: SpecialsData, modifier: Modifier = Modifier) {
    // A null message skips the whole column, so the title badge never appears alone. An empty
    // string is not null and still renders.
    data.specialsMessage?.let { message ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // RoundedCornerShape(50) is read as a percentage, so each corner radius is half the
            // badge height and both ends form full semicircles.
            Box(
                modifier = Modifier.background(
                    color = componentColor.specialsSectionVar1TitleBackground,
                    RoundedCornerShape(50)
                ),
                contentAlignment = Alignment.Center,
            ) {
                // Null, empty or whitespace-only titles fall back to the default string. With soft
                // wrap off and one line allowed, a long title is cut with an ellipsis instead of
                // growing the badge.
                Text(
                    text = if (data.title.isNullOrBlank()) stringResource(R.string.feature_special_offer)
                    else data.title,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                    color = componentColor.specialsSectionVar1TitleForeground,
                    style = MaterialTheme.typography.rentSubheader1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            // The 12dp top padding adds to the column's 16dp spacing, so the message sits 28dp
            // below the badge.
            RentExpandableText(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = SPECIALS_MESSAGE_MAX_LINES,
                modifier = Modifier.padding(top = 12.dp),
                continueReadingRes = R.string.view_more,
                readLessRes = R.string.view_less,
                expandColor = MaterialTheme.colorScheme.tertiary,
                textStyle = MaterialTheme.typography.rentBody2,
                expandTextStyle = MaterialTheme.typography.rentSubheader2,
            )
        }
    }
}

@Composable
private fun SpecialsSectionPreview(
    @PreviewParameter(DarkModeProvider::class) darkModeFlow: StateFlow<AppThemeModel>,
) {
    // Wraps the view in AppTheme driven by the provider's flow, so the theme-based colors resolve
    // for each dark-mode value.
    AppTheme(darkModeFlow) {
        SpecialsView(
            SpecialsData(
                deals = listOf(ListingDeal(description = "\$500 off your first month")),
                dealTypes = null,
            )
        )
    }
}
