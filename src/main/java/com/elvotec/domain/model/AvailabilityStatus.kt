package com.elvotec.domain.model

/**
 * Availability of a floor plan or unit, as the server reports it.
 */
enum class AvailabilityStatus {
    AVAILABLE_WITH_COUNT,
    AVAILABLE_WITHOUT_COUNT,
    UNAVAILABLE_WITH_FUTURE_MOVE_DATE,
    UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE,
    /**
     * UNKNOWN is a value of its own and is distinct from a null status.
     */
    UNKNOWN,
}
