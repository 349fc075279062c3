/*
 * Draws a toolbar row with a favorite button and a share button grouped at the start and a close
 * button at the end. The caller owns the favorite state and every click handler; these composables
 * only lay them out and forward them. FavoriteAndSharingRow picks between an animated favorite
 * wrapper and a plain button from the animate flag. Both branches get their heart drawable from
 * getFavoriteIcon. A preview shows the row over a translucent black background.
 */
package com.elvotec.gallery.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FavoriteAnimation
import com.elvotec.base.foundation.composable.widgets.ToolbarButton
import com.elvotec.base.foundation.theme.AppTheme

/**
 * Stateless: isFavorite is only read, and taps are reported through the three callbacks, so the
 * caller must flip the state for the heart to change.
 */
@Composable
fun ToolbarRow(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
    onClose: () -> Unit,
    animate: Boolean
) {
    // SpaceBetween with two children pins the favorite/share group to the start edge and the close
    // button to the end edge.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FavoriteAndSharingRow(isFavorite, onFavorite, onShare, animate)
        // The close button keeps a 2dp inset from the end edge and is drawn at 12dp, smaller than
        // the 20dp favorite and share icons.
        Box(modifier = Modifier.padding(end = 2.dp), contentAlignment = Alignment.TopStart) {
            ToolbarButton(
                iconSize = 12.dp,
                drawableId = R.drawable.ic_x_mark,
                contentDescription = R.string.close_button_content_description,
                tint = MaterialTheme.colorScheme.surfaceContainerHighest,
                onClick = onClose
            )
        }
    }
}

@Composable
private fun FavoriteAndSharingRow(
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
    animate: Boolean
) {
    // Keeps an 8dp gap between the favorite and share controls and aligns them by their top edges.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The animated variant replaces the plain favorite button
        if (animate) {
            // Of the five values the content lambda receives, only the last, animatedClick, is
            // used, as the Icon's click handler; onFavorite goes to FavoriteAnimation, not to the
            // Icon.
            FavoriteAnimation(
                favorite = isFavorite,
                onClick = onFavorite
            ) { _, _, _, _, animatedClick ->
                // The animated branch picks the heart from the favorite state via getFavoriteIcon,
                // like the plain button below; FavoriteAnimation also receives the state through
                // favorite.
                Icon(
                    painter = painterResource(getFavoriteIcon(isFavorite)),
                    contentDescription = stringResource(R.string.ic_like_this_listing_button_content_desc),
                    modifier = Modifier.clickable(onClick = animatedClick),
                    tint = MaterialTheme.colorScheme.surfaceContainerHighest
                )
            }
        } else {
            // The plain branch wires onFavorite straight to the button, with no animation step in
            // between.
            ToolbarButton(
                iconSize = 20.dp,
                drawableId = getFavoriteIcon(isFavorite),
                contentDescription = R.string.ic_like_this_listing_button_content_desc,
                tint = MaterialTheme.colorScheme.surfaceContainerHighest,
                onClick = onFavorite
            )
        }
        ToolbarButton(
            iconSize = 20.dp,
            drawableId = R.drawable.ic_share_droid,
            contentDescription = R.string.ic_share_this_listing_content_desc,
            tint = MaterialTheme.colorScheme.surfaceContainerHighest,
            onClick = onShare
        )
    }
}

/**
 * Maps the favorite flag to a drawable id, for example true gives ic_heart_filled and false gives
 * ic_heart_empty.
 */
fun getFavoriteIcon(isFav: Boolean): Int {
    return if (isFav) R.drawable.ic_heart_filled else R.drawable.ic_heart_empty
}

/**
 * Picks the label resource: true gives R.string.saved and false gives R.string.save.
 */
fun getSavedText(isSaved: Boolean): Int {
    return if (isSaved) R.string.saved else R.string.save
}

@Preview
@Composable
fun ToolbarRowPreview() {
    AppTheme {
        Column(Modifier.background(Color.Black.copy(alpha = 0.5f))) {
            // With animate = true and isFavorite = false, the preview shows the FavoriteAnimation
            // branch with the empty heart.
            ToolbarRow(
                isFavorite = false,
                onClose = {},
                onFavorite = {},
                onShare = {},
                animate = true
            )
        }
    }
}
