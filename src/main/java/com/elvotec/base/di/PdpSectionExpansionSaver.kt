package com.elvotec.base.di

import org.koin.core.qualifier.named

/**
 * Names the shared preferences that keep which sections of the property details page the user
 * left expanded.
 */
val pdpSectionExpansionSaver = named("pdpSectionExpansionSaver")
