/*
 * The two tour sources, with no string values attached.
 */
package com.elvotec.domain.model

enum class TourSource {
    RENT, APARTMENT_GUIDE
}
