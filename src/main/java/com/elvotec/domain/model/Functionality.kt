package com.elvotec.domain.model

/**
 * Functionalities whose first run is remembered (see UserUsageService.isFirstRunFunctionality).
 */
enum class Functionality {
    /**
     * The first run of each constant is remembered separately.
     */
    IMPLICIT_SAVED_SEARCH,
    LOCAL_NOTIFICATIONS_COUNTER_RESET,
    SRP_COHORT,
}
