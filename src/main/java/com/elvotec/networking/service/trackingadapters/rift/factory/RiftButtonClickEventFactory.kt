/*
 * Turns a tracking event and its parameter map into exactly one Rift click event, using the
 * configured environment and the current clock time. It reads only the screen, click-type,
 * originating-screen, experiment and zid parameters through the RiftEventFactory helpers, so no
 * listing is needed.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.rift.RiftConfig
import com.elvotec.rift.events.RiftAction
import com.elvotec.rift.events.RiftEvent
import kotlin.time.Clock

internal class RiftButtonClickEventFactory(
    private val clock: Clock,
    private val config: RiftConfig,
) : RiftEventFactory {
    override fun invoke(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>,
    ): List<RiftEvent> {
        // Always CLICK here. page() and section() below throw if SCREEN or CLICK_TYPE is missing
        // or holds the wrong type, and then no event is built.
        val action = RiftAction.CLICK
        val environment = config.environment
        val experimentVariant = parameters.experimentVariant()
        val originatingScreen = parameters.originatingScreen()
        val page = parameters.page()
        val section = parameters.section()
        val timestamp = clock.now()
        val zid = parameters.zid()

        return listOf(
            RiftEvent(
                action = action,
                environment = environment,
                event = event,
                page = page,
                timestamp = timestamp,
                zid = zid,
                experimentVariant = experimentVariant,
                originatingScreen = originatingScreen,
                section = section,
            ),
        )
    }
}
