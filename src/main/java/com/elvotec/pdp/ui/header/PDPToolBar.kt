/*
 * Draws the top bar of a listing's detail screen, which fades from a clear overlay into a solid
 * bar as an alpha read from a composition local changes. That alpha sets the opacity of the bar
 * background and the title text. Its complement sets the backgrounds of the round back, favorite
 * and share buttons, so the button circles fade out as the bar fills in. A transition on whether
 * the alpha is above zero animates the side margins. A flag picks between an animated favorite
 * button and a plain icon button.
 */
package com.elvotec.pdp.ui.header

import androidx.compose.ui.draw.alpha
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBar
import com.elvotec.base.foundation.composable.widgets.FavoriteAnimation
import com.elvotec.base.foundation.composable.widgets.RentRoundColorChangingButton
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.rentCaption
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.gallery.ui.getFavoriteIcon
import com.elvotec.pdp.ui.LocalPDPToolbarAlphaProvider

/**
 * Toolbar layout for PDP screen.
 * @param isFavorite Is this listing a favorite for this user?
 * @param onFavoritesClick Listener for when user clicks the heart.
 * @param onBackClick Listener for when user clicks the back button.
 * @param isFavoriteAnimationEnabled is the variantA for the lottie animation enabled?
 */
@Composable
fun PdpToolBar(
    listingSummary: Listing,
    onSharePropertyClick: () -> Unit,
    isFavorite: Boolean,
    onFavoritesClick: () -> Unit,
    onBackClick: () -> Unit,
    isFavoriteAnimationEnabled: Boolean,
) {
    // The value comes from whatever ancestor provides the local. At 0 the bar and title are
    // invisible and the button circles are fully opaque; at 1 it is the reverse.
    val toolbarAlpha = LocalPDPToolbarAlphaProvider.current
    // Complement used for button backgrounds and pressed colors; for example, a toolbar alpha of
    // 0.3 gives 0.7 here.
    val alphaReversed = 1f - toolbarAlpha
    // The target is a Boolean, so the transition runs only when the alpha crosses zero, not on
    // every change between 0 and 1.
    val toolbarCollapseState =
        updateTransition(
            targetState = toolbarAlpha > 0f,
            label = "toolbar collapse mode"
        )
    // Margin is 12dp while the bar is fully transparent and 6dp once it has any opacity. It is
    // applied as start padding on the back button and end padding on the actions row.
    val margin by
    toolbarCollapseState.animateDp(
        label = "margin",
        targetValueByState = {
            if (it) 6.dp
            else 12.dp
        }
    )

    // The same faded color is passed for both background parameters, so the bar's color depends on
    // toolbarAlpha alone, whichever of the two RentAppBar uses.
    RentAppBar(
        modifier = Modifier
            .heightIn(min = 66.dp),
        backgroundColor = getComponentColor().navigationBarBackground.copy(alpha = toolbarAlpha),
        scrolledBackgroundColor = getComponentColor().navigationBarBackground.copy(alpha = toolbarAlpha),
        navigationIcon = {
            RentRoundColorChangingButton(
                modifier =
                Modifier
                    .semantics { testTag = "Back" }
                    .padding(start = margin),
                icon = R.drawable.ic_back,
                title = R.string.back,
                iconColor = MaterialTheme.colorScheme.secondary,
                backgroundColor = MaterialTheme.colorScheme.surface.copy(alpha = alphaReversed),
                pressedColor = Color.Black.copy(alpha = alphaReversed),
                onClick = onBackClick
            )
        },
        titleChildren = {
            NameAndAddress(listingSummary, toolbarAlpha)
        },
        actions = {
            Row(
                modifier = Modifier.padding(end = margin),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // variantA - lottie animation.
                if (isFavoriteAnimationEnabled) {
                    // The content lambda draws the same round button as the plain branch. It takes
                    // its icon, click handler and pulse alpha from FavoriteAnimation.
                    FavoriteAnimation(
                        favorite = isFavorite,
                        onClick = onFavoritesClick,
                        content = favoriteAnimationContent(isFavorite, alphaReversed)
                    )
                } else {
                    // control is plain icons
                    RentRoundColorChangingButton(
                        modifier = Modifier.semantics {
                            // The tag follows the favorite state so tests can tell the filled
                            // heart from the empty one; the animated branch sets the same tags.
                            testTag = if (isFavorite) "favoriteHeart" else "favoriteHeartEmpty"
                        },
                        icon = getFavoriteIcon(isFavorite),
                        title = R.string.save,
                        iconColor = MaterialTheme.colorScheme.secondary,
                        backgroundColor =
                        MaterialTheme.colorScheme.surface.copy(alpha = alphaReversed),
                        pressedColor = Color.Black.copy(alpha = alphaReversed),
                        onClick = onFavoritesClick
                    )
                }
                // Share is shown in both branches, after the favorite button and 12dp from it.
                RentRoundColorChangingButton(
                    modifier = Modifier,
                    icon = R.drawable.ic_share_droid,
                    title = R.string.ic_share_this_listing_content_desc,
                    iconColor = MaterialTheme.colorScheme.secondary,
                    backgroundColor =
                    MaterialTheme.colorScheme.surface.copy(alpha = alphaReversed),
                    pressedColor = Color.Black.copy(alpha = alphaReversed),
                    onClick = onSharePropertyClick
                )
            }
        },
    )
}

/**
 * Centered title block showing the listing name and an optional address line, both tinted with
 * toolbarAlpha so they appear together with the bar.
 */
@Composable
private fun NameAndAddress(listing: Listing, toolbarAlpha: Float) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null name shows as an empty string, so the name row is kept even when there is no
        // name; long names are cut to one line with an ellipsis.
        Text(
            text = listing.name ?: "",
            modifier = Modifier.semantics { testTag = "pdp_tool_bar_listing_name" },
            color = getComponentColor().navigationBarForeground.copy(alpha = toolbarAlpha),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.rentSubheader3
        )
        // The address row is left out entirely when getAddressLine returns null.
        getAddressLine(listing.location)?.let {
            Text(
                text = it,
                color = getComponentColor().navigationBarForeground.copy(alpha = toolbarAlpha),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.rentCaption
            )
        }
    }
}

/**
 * Returns null when the location is null or when its city, stateAbbr and zip are all null;
 * otherwise it returns the formatted "city, state zip" line.
 */
@Composable
private fun getAddressLine(location: Location?): String? =
    location
        ?.takeIf {
            // One non-null field is enough, so a location with only a zip still produces a line.
            it.city != null ||
                it.stateAbbr != null ||
                it.zip != null
        }
        ?.run {
            // Missing parts become empty strings, and the width of 1 in each specifier pads an
            // empty part to one space. For example, a null city with "TX" and "78701" gives " , TX
            // 78701".
            String.format("%1s, %2s %3s", city ?: "", stateAbbr ?: "", zip ?: "")
        }

/**
 * The animated heart of the toolbar: the round button of the other actions, with the pulsing
 * icon the animation hands in.
 */
private fun favoriteAnimationContent(
    isFavorite: Boolean,
    alphaReversed: Float,
): @Composable (Int, Color, androidx.compose.ui.unit.Dp, Float, () -> Unit) -> Unit =
    { icon, _, _, pulseAlpha, onClick ->
        RentRoundColorChangingButton(
            modifier = Modifier
                .semantics { testTag = if (isFavorite) "favoriteHeart" else "favoriteHeartEmpty" }
                .alpha(pulseAlpha),
            icon = icon,
            title = R.string.save,
            iconColor = MaterialTheme.colorScheme.secondary,
            backgroundColor = MaterialTheme.colorScheme.surface.copy(alpha = alphaReversed),
            pressedColor = Color.Black.copy(alpha = alphaReversed),
            onClick = onClick,
        )
    }
