package com.elvotec.domain.model

/**
 * The kind of tour a listing offers: a tour request, or none.
 */
enum class SupportedTourType {
    /**
     * NONE is a value of its own for a listing that offers no tour.
     */
    NONE,
    REQUEST,
}
