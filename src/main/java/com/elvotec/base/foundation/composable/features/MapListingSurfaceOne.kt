/*
 * Places MapListingWithPhoto on a Surface filled with the current MaterialTheme surface color.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun MapListingSurfaceOne() {
    Surface(
        color = MaterialTheme.colorScheme.surface
    ) {
        MapListingWithPhoto()
    }
}
