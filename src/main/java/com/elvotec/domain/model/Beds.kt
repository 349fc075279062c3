package com.elvotec.domain.model

enum class Beds {
    STUDIO,
    ONE_BEDROOM,
    TWO_BEDROOM,
    THREE_BEDROOM,
    FOUR_OR_MORE_BEDROOMS,
}
