/*
 * Hands Koin a new OptimizelyPdpViewEventFactory on each invocation; it has no dependencies, so
 * the scope and parameters go unused.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyPdpViewEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyPdpViewEventFactoryProvider :
    (Scope, ParametersHolder) -> OptimizelyPdpViewEventFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OptimizelyPdpViewEventFactory =
        OptimizelyPdpViewEventFactory()
}
