/*
 * Reusable Compose containers: a full-width bottom surface, button panels built on it, a bordered
 * section card, a simple horizontal list, and lazy column and row variants that report the keys of
 * on-screen items. The button panels nest inward, ButtonPanelWithButton or
 * ButtonPanelWithAsyncButton inside ButtonPanel, inside BottomPanel, inside a Surface. The
 * tracking lists turn layout changes into a snapshot flow of visible keys, then debounce it and
 * drop repeats before calling back.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.theme.componentColor
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Full-width Surface whose shadow depth the caller must choose, with a default background from
 * componentColor.
 */
@Composable
fun BottomPanel(
    shadowElevation: Dp,
    color: Color = componentColor.bottomBarBackground,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = color,
        shadowElevation = shadowElevation,
        content = { content() }
    )
}

/**
 * Fixes the bottom panel's shadow at 20.dp and centres its children in a column inset 24.dp on
 * both sides.
 */
@Composable
fun ButtonPanel(content: @Composable ColumnScope.() -> Unit) {
    BottomPanel(shadowElevation = 20.dp) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(horizontal = 24.dp),
            content = content
        )
    }
}


/**
 * The modifier goes to the button, not the panel, and gets 16.dp vertical padding followed by
 * navigationBarsPadding, so the system navigation bar inset is added below the button's own
 * spacing.
 */
@Composable
fun ButtonPanelWithButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    ButtonPanel {
        RentPrimaryButton(
            onClick = { onClick() },
            modifier = modifier
                .padding(top = 16.dp, bottom = 16.dp, start = 0.dp, end = 0.dp)
                .navigationBarsPadding(),
            enabled = enabled,
            content = { content() }
        )
    }
}

/**
 * Same layout as ButtonPanelWithButton, but the suspend onClick goes to the async button, and the
 * button's width is capped at 400.dp before the padding is applied.
 */
@Composable
fun ButtonPanelWithAsyncButton(
    modifier: Modifier = Modifier,
    onClick: suspend () -> Unit,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    ButtonPanel {
        RentPrimaryAsyncButton(
            onClick = { onClick() },
            modifier = modifier
                .widthIn(max = 400.dp)
                .padding(top = 16.dp, bottom = 16.dp, start = 0.dp, end = 0.dp)
                .navigationBarsPadding(),
            enabled = enabled,
            content = { content() }
        )
    }
}

/**
 * Full-width card with 4.dp corners and a 1.dp outline border; the enabled and disabled container
 * colours are both the theme surface.
 */
@Composable
fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
        ),
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline),
        content = { content() }
    )
}

/**
 * spacing is a plain Int turned into dp, so 8 gives 8.dp gaps; items carry no key, so each item is
 * identified by its position.
 */
@Composable
fun HorizontalList(items: List<Any>, spacing: Int, content: @Composable (Any) -> Unit) {

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        content = {
            items(items) { content(it) }
        }
    )
}

/**
 * The callback gets the bare keyExtractor values of visible items in layout order, without the
 * index used for item keys.
 */
@Composable
fun <T> LazyColumnWithItemTracking(
    items: List<T>,
    keyExtractor: (T) -> Any,
    onVisibleKeysChanged: (List<Any>) -> Unit, // Колбек для списку ключів
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    minVisibleDurationMillis: Long = 0L,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // Keyed only on state, so the collector starts once per list state rather than once per
    // recomposition; it reads the latest items and callbacks through these.
    val currentItems by rememberUpdatedState(items)
    val currentKeyExtractor by rememberUpdatedState(keyExtractor)
    val currentOnVisibleKeysChanged by rememberUpdatedState(onVisibleKeysChanged)
    LaunchedEffect(state) {
        // Reruns whenever visibleItemsInfo or the current items change, and emits a fresh key list
        // each time.
        snapshotFlow {
            // Drops layout indices that are out of range for the current list, for example index 7
            // while items has shrunk to 5, so the lookup cannot go out of bounds.
            state.layoutInfo.visibleItemsInfo
                .filter { it.index < currentItems.size && it.index >= 0 }
                .map { itemInfo -> currentKeyExtractor(currentItems[itemInfo.index]) }
        }
            .debounce(minVisibleDurationMillis)
            .distinctUntilChanged()
            .collect { visibleKeys ->
                currentOnVisibleKeysChanged(visibleKeys)
            }
    }

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = {
            itemsIndexed(
                items = items,
                key = { index, item -> keyExtractor(item) to index }
            ) { index, item ->
                itemContent(index, item)
            }
        }
    )
}

/**
 * Horizontal twin of LazyColumnWithItemTracking: the same visible-key reporting and the same keys,
 * with Start arrangement and Top alignment as defaults.
 */
@Composable
fun <T> LazyRowWithItemTracking(
    items: List<T>,
    keyExtractor: (T) -> Any,
    onVisibleKeysChanged: (List<Any>) -> Unit, // Колбек для списку ключів
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    minVisibleDurationMillis: Long = 0L,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // The effect below starts only when state changes, so these values let its collector see the
    // newest list, extractor and callback.
    val currentItems by rememberUpdatedState(items)
    val currentKeyExtractor by rememberUpdatedState(keyExtractor)
    val currentOnVisibleKeysChanged by rememberUpdatedState(onVisibleKeysChanged)
    LaunchedEffect(state) {
        snapshotFlow {
            // Same range filter as the column version, so out-of-range indices are skipped.
            state.layoutInfo.visibleItemsInfo
                .filter { it.index < currentItems.size && it.index >= 0 }
                .map { itemInfo -> currentKeyExtractor(currentItems[itemInfo.index]) }
        }
            .debounce(minVisibleDurationMillis)
            .distinctUntilChanged()
            .collect { visibleKeys ->
                currentOnVisibleKeysChanged(visibleKeys)
            }
    }

    LazyRow(
        modifier = modifier,
        state = state, // Передаємо стан у LazyRow
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = {
            itemsIndexed(
                items = items,
                key = { index, item -> keyExtractor(item) to index }
            ) { index, item ->
                itemContent(index, item)
            }
        }
    )
}
