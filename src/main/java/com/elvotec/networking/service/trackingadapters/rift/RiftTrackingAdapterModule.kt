/*
 * Registers the Rift tracking adapter with Koin dependency injection. It pulls in riftModule,
 * registers each Rift event factory as a singleton, then builds one RiftTrackingAdapter that
 * routes each TrackingEvent to its factory through a map. The adapter is also bound to
 * TrackingAdapter so it can be resolved by that interface.
 */
package com.elvotec.networking.service.trackingadapters.rift

import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftLeadCtaClickEventFactory
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftLeadSubmissionEventFactory
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftLeadSubmitClickEventFactory
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftScreenViewEventFactory
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftSrpListToggleClickEventFactory
import com.elvotec.rift.riftModule
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val riftTrackingAdapterModule = module {
    // Loading this module also loads riftModule's definitions into the same graph.
    includes(riftModule)
    // Singletons mean one factory instance can serve several map keys below.
    singleOf(::RiftButtonClickEventFactory)
    singleOf(::RiftLeadCtaClickEventFactory)
    singleOf(::RiftLeadSubmitClickEventFactory)
    singleOf(::RiftScreenViewEventFactory)
    singleOf(::RiftSrpListToggleClickEventFactory)
    singleOf(::RiftLeadSubmissionEventFactory)

    // In the map, CALL_CLICK, EMAIL_CLICK, MEDIA_CLICK and REQUEST_TOUR_CLICK all get the same
    // lead CTA factory, and LIST_VIEW_CLICK and MAP_VIEW_CLICK share the list-toggle factory. The
    // screen-view factory is passed separately and is not a map entry.
    single {
        RiftTrackingAdapter(
            configuration = get(),
            factories = mapOf(
                TrackingEvent.BUTTON_CLICK to get<RiftButtonClickEventFactory>(),
                TrackingEvent.CALL_CLICK to get<RiftLeadCtaClickEventFactory>(),
                TrackingEvent.EMAIL_CLICK to get<RiftLeadCtaClickEventFactory>(),
                TrackingEvent.LEAD_SUBMISSION to get<RiftLeadSubmissionEventFactory>(),
                TrackingEvent.LEAD_SUBMIT_CLICK to get<RiftLeadSubmitClickEventFactory>(),
                TrackingEvent.LIST_VIEW_CLICK to get<RiftSrpListToggleClickEventFactory>(),
                TrackingEvent.MAP_VIEW_CLICK to get<RiftSrpListToggleClickEventFactory>(),
                TrackingEvent.MEDIA_CLICK to get<RiftLeadCtaClickEventFactory>(),
                TrackingEvent.REQUEST_TOUR_CLICK to get<RiftLeadCtaClickEventFactory>()
            ),
            riftService = get(),
            screenViewFactory = get<RiftScreenViewEventFactory>()
        )
    } bind TrackingAdapter::class
}
