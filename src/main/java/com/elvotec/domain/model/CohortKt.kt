/*
 * Gives every Cohort a distinct weight from 1 to 9, from ONBOARDING up to MULTIPLE_SCHEDULE_TOUR.
 */
@file:JvmName("CohortKt")

package com.elvotec.domain.model

/**
 * The when has no else branch, so a new Cohort constant will not compile until it gets a weight.
 */
fun Cohort.weight(): Int = when (this) {
    Cohort.ONBOARDING -> 1
    Cohort.SRP -> 2
    Cohort.PDP -> 3
    Cohort.PHONE -> 4
    Cohort.EMAIL -> 5
    Cohort.ONE_REQUEST_TOUR -> 6
    Cohort.MULTIPLE_REQUEST_TOUR -> 7
    Cohort.ONE_SCHEDULE_TOUR -> 8
    Cohort.MULTIPLE_SCHEDULE_TOUR -> 9
}
