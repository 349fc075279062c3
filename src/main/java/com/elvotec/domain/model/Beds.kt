package com.elvotec.domain.model

/** A bedroom count; [text] is the answer shown for the lead question. */
enum class Beds(override val text: String) : LeadQuestion {
    /**
     * text is what users see as the answer, so editing it changes the display.
     */
    STUDIO("Studio"),
    ONE_BEDROOM("1"),
    TWO_BEDROOM("2"),
    THREE_BEDROOM("3"),
    FOUR_OR_MORE_BEDROOMS("4+"),
}
