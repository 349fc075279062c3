/*
 * Turns a lead-submit click into exactly one Rift CLICK event, stamped with the injected clock's
 * current time and the configured environment. Listing and screen details are copied from the
 * parameter map, and lead-specific values are packed into an attributes map.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.events.RiftTrackingParameterName
import kotlin.time.Clock

class RiftLeadSubmitClickEventFactory(
	private val clock: Clock,
	private val config: RiftConfig
) : RiftEventFactory {
	override fun invoke(
		event: TrackingEvent,
		parameters: Map<TrackingParameterName, Any>,
	): List<RiftEvent> {
		return listOf(
			RiftEvent(
				action = RiftAction.CLICK,
				environment = config.environment,
				event = event,
				experimentVariant = parameters.experimentVariant(),
				listingId = parameters.listingId(),
				originatingScreen = requireNotNull(parameters.originatingScreen()),
				page = parameters.page(),
				section = parameters.section(),
				timestamp = clock.now(),
				zid = parameters.zid(),
				attributes = buildMap {
					// If the lead type is missing, requireNotNull throws IllegalArgumentException
					// with this message and no event is built. The originating screen above is
					// enforced the same way, without a custom message.
					put(
						RiftTrackingParameterName.LEAD_TYPE,
						requireNotNull(parameters.leadType()) {
							"lead type is required for LeadSubmitClickEvent"
						}
					)

					// Category and tier are left out of the map when absent, while listing type
					// and value below are always put.
					parameters.listingCategory()?.let { listingCategory ->
						put(RiftTrackingParameterName.LISTING_CATEGORY, listingCategory)
					}

					parameters.listingTier()?.let { listingTier ->
						put(RiftTrackingParameterName.LISTING_TIER, listingTier)
					}

					put(
						RiftTrackingParameterName.LISTING_TYPE,
						parameters.listingType()
					)

					put(RiftTrackingParameterName.VALUE, parameters.nvrpl())
				}
			)
		)
	}
}
