/*
 * Builds a PersistenceTrackingAdapter for Koin around the persistence service resolved from the
 * scope, and ignores parameters.
 */
package com.elvotec.base.di

import com.elvotec.persistence.trackingadapters.PersistenceTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PersistenceTrackingAdapterDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = PersistenceTrackingAdapter(persistenceService = scope.get())
}
