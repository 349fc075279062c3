/*
 * Lists the cohorts, each carrying a string value identical to its constant name.
 */
package com.elvotec.domain.model

/**
 * Declaration order is the reverse of weight(): MULTIPLE_SCHEDULE_TOUR comes first here but weighs
 * 9.
 */
enum class Cohort(val value: String) {
    MULTIPLE_SCHEDULE_TOUR("MULTIPLE_SCHEDULE_TOUR"),
    ONE_SCHEDULE_TOUR("ONE_SCHEDULE_TOUR"),
    MULTIPLE_REQUEST_TOUR("MULTIPLE_REQUEST_TOUR"),
    ONE_REQUEST_TOUR("ONE_REQUEST_TOUR"),
    EMAIL("EMAIL"),
    PHONE("PHONE"),
    PDP("PDP"),
    SRP("SRP"),
    ONBOARDING("ONBOARDING")
}
