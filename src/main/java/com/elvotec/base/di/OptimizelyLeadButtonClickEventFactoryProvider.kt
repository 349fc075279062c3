/*
 * Provides OptimizelyLeadButtonClickEventFactory to Koin with its no-argument constructor; the
 * scope and parameters passed in are unused, so every call yields a fresh factory.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadButtonClickEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyLeadButtonClickEventFactoryProvider :
    (Scope, ParametersHolder) -> OptimizelyLeadButtonClickEventFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OptimizelyLeadButtonClickEventFactory =
        OptimizelyLeadButtonClickEventFactory()
}
