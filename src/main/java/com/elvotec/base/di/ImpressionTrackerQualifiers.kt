/*
 * Holds the string qualifiers that tell apart separate impression-tracker definitions of the same
 * type, one qualifier per screen area.
 */
package com.elvotec.base.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object ImpressionTrackerQualifiers {
    /**
     * Bindings and lookups must use matching qualifiers; two qualifiers built from the same name
     * string compare equal and so select one definition.
     */
    val homeImpressionTracker: StringQualifier = named("HOME_IMPRESSION_TRACKER")
    val homeAllImpressionTracker: StringQualifier = named("HOME_ALL_IMPRESSION_TRACKER")
    val srpImpressionTracker: StringQualifier = named("SRP_IMPRESSION_TRACKER")
    val pdpImpressionTracker: StringQualifier = named("PDP_IMPRESSION_TRACKER")
    val savedImpressionTracker: StringQualifier = named("SAVED_IMPRESSION_TRACKER")
    val oclImpressionTracker: StringQualifier = named("OCL_IMPRESSION_TRACKER")
}
