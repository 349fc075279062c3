/*
 * Assembles an OptimizelyTrackingEventFactory for Koin from six per-event factories, each resolved
 * from the scope by an explicit type argument. Every factory is fetched at the moment this
 * definition runs, so all six types must already be resolvable in the scope.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyApplyFilterEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadSubmissionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyPdpViewEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyScreenInteractionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyTrackingEventFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The function type returns OptimizelyTrackingEventFactory rather than Any, so a direct caller of
 * invoke gets the concrete type without a cast.
 */
class OptimizelyTrackingEventFactoryDefinition : (Scope, ParametersHolder) -> OptimizelyTrackingEventFactory {
    /**
     * If any of the six lookups has no matching Koin definition, get throws and no aggregate
     * factory is built; parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OptimizelyTrackingEventFactory =
        OptimizelyTrackingEventFactory(
            applyFilterEventFactory = scope.get<OptimizelyApplyFilterEventFactory>(),
            buttonClickEventFactory = scope.get<OptimizelyButtonClickEventFactory>(),
            leadButtonClickEventFactory = scope.get<OptimizelyLeadButtonClickEventFactory>(),
            leadSubmissionEventFactory = scope.get<OptimizelyLeadSubmissionEventFactory>(),
            pdpViewEventFactory = scope.get<OptimizelyPdpViewEventFactory>(),
            screenInteractionEventFactory = scope.get<OptimizelyScreenInteractionEventFactory>(),
        )
}
