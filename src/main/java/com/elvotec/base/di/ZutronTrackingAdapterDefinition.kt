/*
 * Builds a ZutronTrackingAdapter for Koin, handing it the service resolved from the scope, and
 * does not consult the parameters.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.zutron.ZutronTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ZutronTrackingAdapterDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = ZutronTrackingAdapter(service = scope.get())
}
