/*
 * Gives the preview plan counts of 1 (below the default visibleCount of 2) and 3 (above it).
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class BedroomSectionPreviewProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = sequenceOf(1, 3)
}
