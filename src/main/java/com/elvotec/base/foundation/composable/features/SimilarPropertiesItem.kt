/*
 * Draws the listing at the given index as a SimilarListingCard inside a full-width box, aligned
 * top-start. The box is inset horizontally by the caller's padding, resolved as left-to-right, and
 * gets no vertical padding.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName

@Composable
internal fun SimilarPropertiesItem(
    items: List<Listing>,
    paddingValues: PaddingValues,
    screenName: TrackingScreenName,
    navigationAction: () -> Unit,
    index: Int,
) {
    // The index must be within items; an out-of-range index throws from the list lookup.
    val item = items[index]
    Box(
        Modifier
            .fillMaxWidth()
            .padding(
                start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                end = paddingValues.calculateEndPadding(LayoutDirection.Ltr)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The same navigationAction is passed for every index, so the callback cannot tell which
        // listing was tapped.
        SimilarListingCard(item, screenName, navigationAction)
    }
}
