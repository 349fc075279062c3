/*
 * Keeps five composable lambdas as single shared instances so callers reuse the same object on
 * every recomposition instead of building a new lambda. Each instance is built once by
 * composableLambdaInstance with its own fixed integer key, and its setter is private. Each body
 * first tests its changed mask against the composer's skipping flag, then either emits its content
 * or jumps to the end of its group.
 */
package com.elvotec.main.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

public object `ComposableSingletons$HomeFeedSectionKt` {
    /**
     * The false argument marks the lambda as not tracked. The body skips only when the low two
     * bits of the mask equal 2 and the composer can skip, so a mask of 3 or 0 still draws the
     * card.
     */
    internal var `lambda$1085379682`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1085379682,
        false
    ) { it: Composer, i: Int ->
        if ((i and 3) != 2 || !it.skipping)
            // A padded full-size surface in the low container colour, whose inner Column centres
            // one line of text both vertically and horizontally.
            Surface(modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(), color = MaterialTheme.colorScheme.surfaceContainerLow) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = Strings.reCheckHomeConnection)
                }
            }
        else it.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
        private set

    internal var `lambda$-417306800`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -417306800,
        false
    ) { it: Composer, i: Int ->
        if ((i and 3) != 2 || !it.skipping) Text(text = Strings.takeLongerHomeConnection2G) else it.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
        private set

    internal var `lambda$934612689`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        934612689,
        false
    ) { it: Composer, i: Int ->
        if ((i and 3) != 2 || !it.skipping) {
            // Shows the ready buttons in one fixed state (checked, not loading, enabled) with
            // empty callbacks, so taps change nothing.
            IamReadyButtonsContent(
                shimreetChecked = true,
                onShimreetChecked = {},
                isLoading = false,
                isDisabled = false,
                modifiers = Modifier.fillMaxWidth()
            ) {
            }
        } else it.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
        private set

    /**
     * With a leading scope the mask is tested against 0x11, which is 17 and keeps only bits 0 and
     * 4. The body skips only on a result of 16, meaning bit 4 is set and bit 0 is clear, while the
     * composer can skip.
     */
    internal var `lambda$417064936`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        417064936,
        false
    ) { _: RowScope, it: Composer, i: Int ->
        if ((i and 0x11) != 16 || !it.skipping) {
            Text(
                modifier = Modifier.padding(start = 1.5.dp),
                text = Strings.readyToPageLeaseTitleClick,
            )
        } else it.skipToGroupEnd()
    } as Function3<RowScope, Composer, Int, Unit>
        private set

    internal var `lambda$1963393933`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1963393933,
        false
    ) { _: RowScope, it: Composer, i: Int ->
        if ((i and 0x11) != 16 || !it.skipping) {
            // An icon button with a transparent container, tertiary content colour and a click
            // that does nothing. Its content is a Text made only of spaces, so it takes room
            // without showing characters.
            Icon(
                shape = AppIconButtonShapes.small,
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.tertiary,
                contentDescription = Strings.tntTwo,
                onButtonClick = { },
                content = { Text(text = "        ") })
        } else it.skipToGroupEnd()
    } as Function3<RowScope, Composer, Int, Unit>
        private set
}
