/*
 * Question kinds keyed by numeric code strings.
 */
package com.elvotec.domain.model

enum class LeadQuestions(val value: String) {
    BEDS("1"),
    OCCUPANTS("2"),
    PETS("3"),
    TERMS("4");

    companion object {
        /**
         * Linear scan over entries; an unknown code such as "5" yields null rather than throwing.
         */
        fun from(value: String) = LeadQuestions.entries.firstOrNull { it.value == value }
    }
}
