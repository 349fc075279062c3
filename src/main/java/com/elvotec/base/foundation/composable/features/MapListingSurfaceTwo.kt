/*
 * Places MapListingWithEmail on a Surface filled with the current MaterialTheme surface color,
 * matching the other wrappers.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun MapListingSurfaceTwo() {
    Surface(
        color = MaterialTheme.colorScheme.surface
    ) {
        MapListingWithEmail()
    }
}
