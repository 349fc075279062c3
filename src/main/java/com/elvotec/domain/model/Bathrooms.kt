/*
 * The bathroom count a search filter takes; three or more is one choice.
 */
package com.elvotec.domain.model

enum class Bathrooms {
    ONE_BATHROOM,
    TWO_BATHROOM,
    THREE_OR_MORE_BATHROOMS,
}
