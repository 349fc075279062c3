/*
 * Hands Koin a new OptimizelyScreenInteractionEventFactory on each invocation; the factory has no
 * dependencies, so the scope and parameters go unused.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyScreenInteractionEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyScreenInteractionEventFactoryProvider :
    (Scope, ParametersHolder) -> OptimizelyScreenInteractionEventFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OptimizelyScreenInteractionEventFactory =
        OptimizelyScreenInteractionEventFactory()
}
