/*
 * Renders a highlights section as a padded column. The column stacks a header, a row of outlined
 * chips built from the given strings, and a divider. HighlightsSection is the only public entry
 * point. The header reads its title and description from string resources, and HorizontalList lays
 * out the chips. A preview shows sample data inside AppTheme.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.elvotec.base.foundation.theme.rentBody2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.HorizontalList
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme

@Composable
fun HighlightsSection(highlights: List<String>) {
    Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HighLightsHeader()
        HighlightsContent(highlights)
        // The 24dp horizontal inset matches the header's side padding, so the divider lines up
        // with the text. The 20dp top padding separates it from the chips, and the column's own
        // 20dp vertical padding adds space below.
        RentDivider(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp)
        )
    }
}

@Composable
private fun HighLightsHeader() {
    // Full width plus 24dp side padding sets the left edge that both texts align to, because the
    // column aligns to Start.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeaderText(
            stringResource(R.string.feature_highlights_title),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        SectionParagraphText(stringResource(R.string.feature_highlights_description))
    }
}

@Composable
private fun HighlightsContent(list: List<String>) {
    // The content lambda builds one chip for each element it is given, casting that element to
    // String.
    HorizontalList(list, 8, content = {
        HighlightItem(highlight = it as String)
    })
}

@Preview()
@Composable
private fun HighlightsPreview() {
    AppTheme {
        // Sample values rendered inside AppTheme, so the MaterialTheme colors and rentBody2 style
        // resolve as they would at runtime.
        HighlightsSection(
            highlights = listOf(
                "i4",
                "Design Award 2023",
                "Dual Moter",
                "500 PS",
                "60YB",
            )
        )
    }

}

/**
 * One highlight of the listing, as an outlined chip.
 */
@Composable
private fun HighlightItem(highlight: String) {
    // The chip's 4dp rounded corners and 1dp outline border come from this Surface, while the Text
    // padding sets its inner spacing.
    androidx.compose.material3.Surface(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp),
        border = androidx.compose.foundation.BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Text(
            text = highlight,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentBody2,
        )
    }
}
