/*
 * Builds a ComscoreTrackingAdapter for Koin, pulling all four of its dependencies from the scope
 * by their inferred parameter types.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.comscore.ComscoreTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ComscoreTrackingAdapterDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The adapter's scope argument is a dependency looked up through scope.get(), not the Koin
     * Scope passed into invoke.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        ComscoreTrackingAdapter(
            scope = scope.get(),
            configuration = scope.get(),
            context = scope.get(),
            localStorageService = scope.get(),
        )
}
