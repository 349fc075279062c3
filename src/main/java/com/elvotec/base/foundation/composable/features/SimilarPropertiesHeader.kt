/*
 * Renders the heading that sits above the similar listings. It is a full-width line in the theme's
 * rentH7 style and onSurface color, and its wording changes with whether a usable title is given.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.rentH7

@Composable
internal fun SimilarPropertiesHeader(
    paddingValues: PaddingValues,
    title: String?,
) {
    // Only the horizontal sides of paddingValues are used, resolved as left-to-right, so start and
    // end stay on fixed physical sides even in an RTL layout; top and bottom are a fixed 32dp.
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
            top = 32.dp,
            end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
            bottom = 32.dp
        )

    val text: String
    // A blank title (the city) counts as absent, so whitespace never gets formatted into the
    // heading.
    if (!title.isNullOrBlank()) {
        // The title is passed as the format argument of this string resource.
        text =
            stringResource(
                R.string.leads_email_similar_properties,
                title
            )
    } else {
        text =
            stringResource(R.string.similar_properties)
    }

    // The first three arguments are positional: the text, then the modifier, then the onSurface
    // color.
    Text(
        text,
        modifier,
        MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.rentH7
    )
}
