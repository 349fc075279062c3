/*
 * Fixed answer choices for lease length in months, each exposing its raw value string as the
 * LeadQuestion text shown to the user.
 */
package com.elvotec.domain.model

@Suppress("MagicNumber")
enum class LeadLeaseTerms(val value: String) : LeadQuestion {
    ONE_TO_THREE_MONTHS("1-3"),
    FOUR_TO_SIX_MONTHS(" 4-6"),
    SEVEN_TO_TWELVE_MONTHS("7-12"),
    THIRTEEN_MONTHS_PLUS("13+");

    override val text: String
        get() = value
}
