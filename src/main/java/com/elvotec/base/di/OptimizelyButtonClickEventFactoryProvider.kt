/*
 * Lets Koin create OptimizelyButtonClickEventFactory through a provider object; the factory takes
 * no dependencies, so neither the scope nor the parameters are read.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyButtonClickEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyButtonClickEventFactoryProvider :
    (Scope, ParametersHolder) -> OptimizelyButtonClickEventFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OptimizelyButtonClickEventFactory =
        OptimizelyButtonClickEventFactory()
}
