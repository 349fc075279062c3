/*
 * Builds one Rift click event for a lead call-to-action. It works like the button click factory
 * but also carries the listing id and a map of listing attributes. Every listing value comes from
 * the LISTING parameter, so the call fails when that parameter is missing.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.events.RiftTrackingParameterName
import kotlin.time.Clock

internal class RiftLeadCtaClickEventFactory(
    private val clock: Clock,
    private val config: RiftConfig,
) : RiftEventFactory {
    override fun invoke(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>,
    ): List<RiftEvent> {
        val action = RiftAction.CLICK
        val environment = config.environment
        val experimentVariant = parameters.experimentVariant()
        // This is the first required read, so a missing listing throws here before page or section
        // is checked.
        val listingId = parameters.listingId()
        val originatingScreen = parameters.originatingScreen()
        val page = parameters.page()
        val section = parameters.section()
        val timestamp = clock.now()
        val zid = parameters.zid()
        // Only non-null values are stored, and LISTING_TYPE is always present, so the map has one
        // to four entries. For example, a free listing with no lead type, category or tier yields
        // just LISTING_TYPE mapped to "free".
        val attributes =
            buildMap<RiftTrackingParameterName, String> {
                parameters.leadType()?.let { put(RiftTrackingParameterName.LEAD_TYPE, it) }
                parameters.listingCategory()?.let { put(RiftTrackingParameterName.LISTING_CATEGORY, it) }
                parameters.listingTier()?.let { put(RiftTrackingParameterName.LISTING_TIER, it) }
                put(RiftTrackingParameterName.LISTING_TYPE, parameters.listingType())
            }

        return listOf(
            RiftEvent(
                action = action,
                environment = environment,
                event = event,
                page = page,
                timestamp = timestamp,
                zid = zid,
                experimentVariant = experimentVariant,
                listingId = listingId,
                originatingScreen = originatingScreen,
                section = section,
                attributes = attributes,
            ),
        )
    }
}
