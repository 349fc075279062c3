/*
 * Builds the Compose rows of a location search list: a tappable item made of an icon, an optional
 * one-line title and an optional one-line description, plus a section heading and a thin divider.
 * In the item, the first case-insensitive match of the query text in the title is drawn bold. The
 * item's tag becomes its own test tag, and the title text gets a second tag derived from it.
 * Colors and text styles come from the app theme's component colors and typography extensions.
 */
package com.elvotec.location.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.getRentBody2
import com.elvotec.base.foundation.theme.getRentBody4
import com.elvotec.base.foundation.theme.getRentSubheader4

/**
 * Lays out a fixed 64dp tall, full-width column whose whole area takes the click, with 16dp
 * horizontal padding applied inside the clickable and tagged area.
 */
@Composable
internal fun LocationSearchItem(
    @DrawableRes icon: Int,
    title: String?,
    description: String? = null,
    tag: String,
    queryText: String? = null,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .clickable(interactionSource, indication = null, onClick = onClick)
            .semantics {
                testTag = tag
            }.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title doubles as the icon's content description, so a null title leaves the icon
            // undescribed.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = title,
                modifier = Modifier
                    .size(18.dp),
                tint = getComponentColor().locationSearchItemIconForeground
            )
            // With a null title, the row holds only the icon, and the title test tag is not
            // emitted.
            title?.let {
                Text(
                    text = it.getItemAnnotatedString(queryText),
                    style = MaterialTheme.typography.getRentBody2(),
                    maxLines = 1,
                    softWrap = false,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.semantics {
                        this.testTag = tag.getSearchItemTextTag()
                    }
                )
            }
        }
        description?.let {
            // The 26dp start inset equals the 18dp icon plus the 8dp row spacing, so the
            // description lines up under the title text.
            Text(
                modifier = Modifier.padding(start = 26.dp),
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.getRentBody4(),
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Only the first match is bolded, and a null or blank query, or no match, yields the plain string.
 * Example: "Berlin Mitte" with query "mit" finds index 7, so characters 7 to 10 ("Mit") become
 * bold.
 */
private fun String.getItemAnnotatedString(inputText: String?): AnnotatedString {
    if (inputText.isNullOrBlank()) {
        return AnnotatedString(this)
    }

    val titleIndex = this.indexOf(inputText, 0, ignoreCase = true)
    if (titleIndex < 0) return AnnotatedString(this)

    val builder = AnnotatedString.Builder(this)
    builder.addStyle(
        SpanStyle(
            fontWeight = FontWeight.Bold
        ),
        titleIndex,
        titleIndex + inputText.length
    )
    return builder.toAnnotatedString()
}

@Composable
internal fun LocationSearchSectionTitleItem(
    title: String,
    modifier: Modifier = Modifier
) {
    // The padding is added after any modifier the caller passes, giving 12dp above and 4dp below
    // the heading.
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.getRentSubheader4(),
        modifier = modifier.padding(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 4.dp
        )
    )
}

@Composable
internal fun LocationSearchSeparatorItem() {
    // Spans the full width at 1dp high, filled with the search bar outline color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(getComponentColor().locationSearchBarOutline)
    )
}

/**
 * Maps the item tag to its title text tag: "location_search_results" becomes
 * "location_search_result", and every other tag becomes "Current Location".
 */
private fun String.getSearchItemTextTag() = when (this) {
    "location_search_results" ->
        "location_search_result"

    else ->
        "Current Location"
}

@Composable
@Preview
fun ItemPreview() = AppTheme { }
