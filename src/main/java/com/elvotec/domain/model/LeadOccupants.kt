/*
 * Fixed answer choices for occupant count; each label is its value string, the last open-ended.
 */
package com.elvotec.domain.model

@Suppress("MagicNumber")
enum class LeadOccupants(val value: String) : LeadQuestion {
    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR_PLUS("4+");

    override val text: String
        get() = value
}
