/*
 * Draws placeholders for the home feed while content loads. LoadingFeedSection lays out a title
 * bar above a horizontal row of skeleton cards. LoadingHomeFeedCard draws each card: an outlined
 * column with an image block, text bars and a button bar. Both use only the shared loading widgets
 * and fixed sizes, and take no listing data.
 */
package com.elvotec.main.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.widgets.LoadingCardButtonBox
import com.elvotec.base.foundation.composable.widgets.LoadingTextBox
import com.elvotec.main.home.presentation.HomeFeedIdentifier

/** The skeleton of a home feed section while its first listings load. */
@Composable
fun LoadingFeedSection(identifier: HomeFeedIdentifier) {
    // The test tag is built from the lowercased identifier name: NEARBY_PROPERTIES gives
    // home_feed_loading_nearby_properties.
    Column(Modifier.fillMaxWidth().testTag("home_feed_loading_${identifier.name.lowercase()}")) {
        // This 200dp bar stands in for the section title.
        LoadingTextBox(modifier = Modifier.padding(horizontal = 12.dp).width(200.dp), height = 24.dp)
        LazyRow(
            modifier = Modifier.padding(top = 24.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Always two skeleton cards, whatever number of listings the section later holds.
            items(2) { LoadingHomeFeedCard() }
        }
    }
}

/** One skeleton card: outlined, an image block, text bars and a button bar. */
@Composable
fun LoadingHomeFeedCard() {
    Column(
        modifier = Modifier
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A fixed 218dp block in the outline color stands in for the listing image.
        Box(modifier = Modifier.fillMaxWidth().height(218.dp).background(MaterialTheme.colorScheme.outline))
        Column(modifier = Modifier.padding(12.dp)) {
            // The 25dp passed by position is the bar's height. It makes this first bar taller than
            // the default bars below it.
            LoadingTextBox(modifier = Modifier.width(76.dp).padding(top = 8.dp, bottom = 16.dp), 25.dp)
            repeat(3) {
                // The 440dp minimum keeps each of the three bars at least that wide, which also
                // sets a lower bound on the card's width.
                LoadingTextBox(modifier = Modifier.widthIn(min = 440.dp).fillMaxWidth().padding(bottom = 10.dp))
            }
            LoadingTextBox(modifier = Modifier.width(105.dp))
        }
        // The top padding is set to zero so that the button bar sits right under the last text
        // bar's own spacing.
        LoadingCardButtonBox(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp))
    }
}
