/*
 * Builds one Rift SEND event for a submitted lead, carrying the listing id and listing attributes
 * but no section. Unlike the CTA click factory it requires a lead type and adds the listing value.
 * Both a Listing and a LEAD_TYPE of type TrackingLeadType must therefore be in the parameters.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.events.RiftTrackingParameterName
import kotlin.time.Clock

internal class RiftLeadSubmissionEventFactory(
    private val clock: Clock,
    private val config: RiftConfig,
) : RiftEventFactory {
    override fun invoke(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>,
    ): List<RiftEvent> {
        // SEND rather than CLICK marks a submission. section() is never read, so CLICK_TYPE is not
        // required here.
        val action = RiftAction.SEND
        val environment = config.environment
        val experimentVariant = parameters.experimentVariant()
        val listingId = parameters.listingId()
        val originatingScreen = parameters.originatingScreen()
        val page = parameters.page()
        val timestamp = clock.now()
        val zid = parameters.zid()
        val attributes =
            buildMap<RiftTrackingParameterName, String> {
                // A null lead type throws IllegalArgumentException, whereas the CTA click factory
                // simply leaves it out.
                val leadTypeValue = parameters.leadType()
                requireNotNull(leadTypeValue) { "lead type is required for LeadSubmitClickEvent" }.let {
                    put(RiftTrackingParameterName.LEAD_TYPE, it)
                }

                parameters.listingCategory()?.let { put(RiftTrackingParameterName.LISTING_CATEGORY, it) }
                parameters.listingTier()?.let { put(RiftTrackingParameterName.LISTING_TIER, it) }
                put(RiftTrackingParameterName.LISTING_TYPE, parameters.listingType())
                // VALUE is always set, and it defaults to "0.0" when the listing has no nvrpl.
                put(RiftTrackingParameterName.VALUE, parameters.nvrpl())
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
                attributes = attributes,
            ),
        )
    }
}
