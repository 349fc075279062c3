/*
 * Holds one cached composable lambda that renders FloorPlansFooter with no arguments.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambda rendering FloorPlansFooter.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FloorPlansFooterKt` {
    /**
     * The lambda is created once under a fixed key, is not tracked, and is cast to a function of
     * Composer and Int.
     */
    internal val `lambda$523436925`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(523436925, false) @Composable {
            FloorPlansFooter()
        } as Function2<Composer, Int, Unit>
}
