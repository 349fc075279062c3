/*
 * Provides OptimizelyLeadSubmissionEventFactory to Koin using its no-argument constructor; the
 * scope and parameters passed in are unused, so every call yields a fresh factory.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadSubmissionEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptimizelyLeadSubmissionEventFactoryProvider :
    (Scope, ParametersHolder) -> OptimizelyLeadSubmissionEventFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OptimizelyLeadSubmissionEventFactory =
        OptimizelyLeadSubmissionEventFactory()
}
