/*
 * Builds a single Rift IMPRESSION event for a screen view, stamped with the clock's current time
 * and the configured environment. It carries only page, zid and experiment variant, with no
 * section or attributes.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import kotlin.time.Clock

internal class RiftScreenViewEventFactory(
	private val clock: Clock,
	private val config: RiftConfig,
) : RiftEventFactory {
	override fun invoke(
		event: TrackingEvent,
		parameters: Map<TrackingParameterName, Any>,
	): List<RiftEvent> {
		// clock.now() is read on each call, so the timestamp reflects when invoke runs, not when
		// the factory was created.
		return listOf(
			RiftEvent(
				action = RiftAction.IMPRESSION,
				environment = config.environment,
				event = event,
				page = parameters.page(),
				timestamp = clock.now(),
				zid = parameters.zid(),
				experimentVariant = parameters.experimentVariant(),
			)
		)
	}
}
