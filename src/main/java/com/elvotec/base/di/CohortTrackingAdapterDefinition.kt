/*
 * Builds a CohortTrackingAdapter for Koin from the scope's local storage service and does not use
 * any parameters passed at resolution.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.cohort.CohortTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CohortTrackingAdapterDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = CohortTrackingAdapter(localStorageService = scope.get())
}
