/*
 * The kind of a deal, serializable by its constant name.
 */
package com.elvotec.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class DealTypeKind {
    CASH_OFF,
    FREE_TIME,
    LOWER_FEES,
    UNKNOWN,
}
