/*
 * Draws a horizontal progress row: optional leading content, a rounded track that takes the
 * remaining width, a fill sized from the progress value, and a trailing text label. The caller
 * passes progress as a percentage, and the fill width is that value divided by 100, taken as a
 * fraction of the track.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getRentBody2

/**
 * Compose Progress Bar
 *
 * @param progress -0-100
 * @param endLabel -String
 * @param startContent -optional content shown before the bar
 */
@Composable
fun ProgressBar(
    progress: Int,
    endLabel: String,
    startContent: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invoked with the RowScope receiver so the caller's content can use row modifiers such as
        // weight. When it is null, nothing is drawn and the track starts at the row's left edge.
        startContent?.invoke(this)

        // weight(2f) gives the track the width left after the unweighted start content and label.
        // Padding comes before clip, so the 12dp gaps on each side stay outside the rounded
        // background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .weight(2f)
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer),
            contentAlignment = Alignment.TopStart,
        ) {
            // For example, progress 45 gives fraction 0.45, so the fill spans 45% of the track's
            // inner width. Only the left corners are rounded here; at full width, the track's own
            // clip rounds the right end.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress / 100f)
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 10.dp,
                        )
                    )
                    .background(MaterialTheme.colorScheme.primary)
            )
        }

        ProgressBarLabel(
            text = endLabel
        )
    }
}

@Composable
private fun ProgressBarLabel(text: String) {
    // The 30dp minimum width keeps the label at least that wide for short texts, so the track
    // length changes less as the label text changes.
    Text(
        modifier = Modifier
            .defaultMinSize(minWidth = 30.dp),
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.getRentBody2()
    )
}

@Preview
@Composable
private fun ProgressBarPreview() {
    AppTheme {
    }
}
