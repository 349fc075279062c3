/*
 * Material 3 shape scale with 4dp small and 10dp medium rounded corners, while other sizes keep
 * the library defaults.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(10.dp)
)
