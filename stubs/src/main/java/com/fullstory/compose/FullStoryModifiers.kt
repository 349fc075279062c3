/*
 * Stand-in for FullStory's Compose modifiers, which no registry serves: masking only matters to
 * FullStory's session recording, which is not here, so both return the modifier unchanged.
 */
package com.fullstory.compose

import androidx.compose.ui.Modifier

fun Modifier.fsMask(): Modifier = this

fun Modifier.fsUnmask(): Modifier = this
