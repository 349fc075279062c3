/*
 * Pairs an optional name with an optional FeeAmount; either may be null.
 */
package com.elvotec.domain.model

data class Cost(
    val name: String?,
    val amount: FeeAmount?
)
