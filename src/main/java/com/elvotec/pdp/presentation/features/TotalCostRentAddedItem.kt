/*
 * Holds one extra charge as either a price range or single amount.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Range

data class TotalCostRentAddedItem(
    val range: Range? = null,
    val value: Double? = null,
)
