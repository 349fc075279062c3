/*
 * Holds three shared composable lambdas that draw a loading placeholder for the home feed. One
 * builds a bordered skeleton card from a grey image area, grey text bars and a button placeholder.
 * The other two just call LoadingHomeFeedCard, one as a plain composable and one as a lazy-list
 * item body that ignores its scope and index. Each is created once with a fixed key, and each
 * returns early through skipToGroupEnd when its mask shows no change and the composer can skip.
 */
package com.elvotec.main.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.widgets.LoadingCardButtonBox
import com.elvotec.base.foundation.composable.widgets.LoadingTextBox

public object `ComposableSingletons$HomeLoadingKt` {
    /**
     * Column-scope content. The mask is ANDed with 0x11 (17), which keeps bits 0 and 4, so 16 or
     * 48 skip when the composer allows it and 17 always draws.
     */
    internal var `lambda$-332258604`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -332258604,
        false
    ) { _: ColumnScope, composer: Composer, int: Int ->
        if ((int and 0x11) == 16 && composer.skipping)
            return@composableLambdaInstance composer.skipToGroupEnd()
        // The 1dp outline border with 4dp rounded corners frames three parts in order: the image
        // block, the text lines and the button placeholder.
        Column(
            modifier = Modifier.border(
                1.dp,
                MaterialTheme.colorScheme.outline,
                RoundedCornerShape(4.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fills the image slot with a full-width, 218dp-high bar in the outline colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(218.dp)
                    .background(MaterialTheme.colorScheme.outline)
            )
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A short 76dp bar with 8dp above and 16dp below it. 25.dp is passed positionally
                // as the second argument of LoadingTextBox.
                LoadingTextBox(
                    modifier = Modifier
                        .width(76.dp)
                        .padding(top = 8.dp, bottom = 16.dp),
                    25.dp
                )
                // This and the next two calls draw identical bars: each fills the width with a
                // 440dp minimum width and leaves 10dp below.
                LoadingTextBox(
                    modifier = Modifier
                        .widthIn(min = 440.dp)
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                )
                LoadingTextBox(
                    modifier = Modifier
                        .widthIn(min = 440.dp)
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                )
                LoadingTextBox(
                    modifier = Modifier
                        .widthIn(min = 440.dp)
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                )
                // A final short 105dp bar closes the text block with no padding.
                LoadingTextBox(
                    modifier = Modifier
                        .width(105.dp)
                )
            }
            // The button placeholder spans the width, with 12dp at each side, 16dp below and no
            // gap above.
            LoadingCardButtonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp)
            )
        }
    } as Function3<ColumnScope, Composer, Int, Unit>
        private set

    /**
     * Plain two-argument form: it skips when the low two bits are 2 and the composer can skip,
     * otherwise it draws one LoadingHomeFeedCard.
     */
    internal var `lambda$95813979`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        95813979, false
    ) { composer: Composer, int: Int ->
        if ((int and 3) == 2 && composer.skipping)
            return@composableLambdaInstance composer.skipToGroupEnd()
        LoadingHomeFeedCard()
    } as Function2<Composer, Int, Unit>
        private set

    /**
     * Lazy-list item body. The mask 0x81 (129) keeps bits 0 and 7, and only a result of 128 with a
     * skipping composer skips. Every item draws the same placeholder card whatever its index.
     */
    internal var `lambda$735783568`: Function4<LazyItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(
        735783568, false
    ) { _: LazyItemScope, _: Int, composer: Composer, int: Int ->
        if ((int and 0x81) == 128 && composer.skipping)
            return@composableLambdaInstance composer.skipToGroupEnd()
        LoadingHomeFeedCard()
    } as Function4<LazyItemScope, Int, Composer, Int, Unit>
        private set
}
