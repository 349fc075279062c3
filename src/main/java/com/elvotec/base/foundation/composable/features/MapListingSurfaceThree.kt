/*
 * Places MapListingCardContent1 on a Surface filled with the current MaterialTheme surface color,
 * like the sibling MapListingSurface wrappers.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun MapListingSurfaceThree() {
    Surface(
        color = MaterialTheme.colorScheme.surface
    ) {
        MapListingCardContent1()
    }
}
