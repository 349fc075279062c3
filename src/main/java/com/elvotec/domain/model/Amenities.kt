package com.elvotec.domain.model

/**
 * The amenities filter lists these in declaration order, so a new constant appears there unless
 * excluded in amenitiesFilterList.
 */
enum class Amenities {
    AIR_CONDITIONING,
    ASSISTED_LIVING,
    ATT_FIBER,
    AVAILABLE_NOW,
    BALCONY_DECK_PATIO,
    COLLEGE,
    CONTROLLED_ACCESS,
    CORPORATE_BILLING_AVAILABLE,
    DISHWASHER,
    ELEVATOR,
    EV_CHARGING,
    FITNESS_CENTER,
    FURNISHED_AVAILABLE,
    GARAGE,
    HARDWOOD_FLOORS,
    HIGHLY_RATED,
    HIGH_SPEED_INTERNET_ACCESS,
    INCOME_RESTRICTED,
    INDEPENDENT_LIVING,
    LAUNDRY_FACILITY,
    MILITARY,
    NEW_CONSTRUCTION,
    PARKING,
    POOL,
    RECENTLY_UPDATED,
    SENIOR_LIVING,
    SHORT_TERM_AVAILABLE,
    SUBLETS_ALLOWED,
    UNIVERSITY_SHUTTLE_SERVICE,
    VIEW,
    VIRTUAL_TOURS,
    WALK_IN_CLOSETS,
    WASHER_DRYER_CONNECTIONS,
    WASHER_DRYER_IN_UNIT;

    /**
     * Exclusions are by set difference, so excluding a constant twice or one not present has no
     * effect.
     */
    companion object {
        /** The special housing types, shown apart from the amenities in the filters. */
        fun housingType(): List<Amenities> =
            listOf(INCOME_RESTRICTED, SENIOR_LIVING, ASSISTED_LIVING, INDEPENDENT_LIVING, MILITARY)

        /** The amenities offered as filters: all but the housing types and the home feed ones. */
        fun amenitiesFilterList(): List<Amenities> =
            entries - housingType().toSet() - setOf(HIGHLY_RATED, RECENTLY_UPDATED, PARKING, VIRTUAL_TOURS)
    }
}
