/*
 * Creates a new OptimizelyApplyFilterEventFactory each time invoke runs; it needs no dependencies,
 * so scope and parameters are unused.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyApplyFilterEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyApplyFilterEventFactoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = OptimizelyApplyFilterEventFactory()
}
