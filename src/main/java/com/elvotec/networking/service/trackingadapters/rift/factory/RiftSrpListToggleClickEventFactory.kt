/*
 * Builds one Rift CLICK event for the SrpListToggle interaction. It has the same fields as the
 * screen-view factory plus section, with no attributes and no requireNotNull checks.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import kotlin.time.Clock

class RiftSrpListToggleClickEventFactory(
	private val clock: Clock,
	private val config: RiftConfig
) : RiftEventFactory {
	override fun invoke(
		event: TrackingEvent,
		parameters: Map<TrackingParameterName, Any>,
	): List<RiftEvent> {
		// The factory contract returns a List so that one tracking event could yield several Rift
		// events; this factory always yields exactly one.
		return listOf(
			RiftEvent(
				action = RiftAction.CLICK,
				environment = config.environment,
				event = event,
				page = parameters.page(),
				timestamp = clock.now(),
				zid = parameters.zid(),
				experimentVariant = parameters.experimentVariant(),
				section = parameters.section(),
			)
		)
	}
}
