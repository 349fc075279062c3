/*
 * Fixed answer choices for pet count, from none to open-ended; labels are the value strings.
 */
package com.elvotec.domain.model

@Suppress("MagicNumber")
enum class LeadPets(val value: String) : LeadQuestion {
    NONE("0"),
    ONE("1"),
    TWO("2"),
    THREE_PLUS("3+");

    override val text: String
        get() = value
}
