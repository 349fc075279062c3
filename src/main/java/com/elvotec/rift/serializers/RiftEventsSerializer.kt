/*
 * Packs a batch of RiftEvent objects into one compact '&'-joined string. Each event is flattened
 * with kotlinx Properties into a string map, and its attributes are added. Fields equal across all
 * events are sent once as a shared form-encoded block. Long non-numeric strings that repeat among
 * the remaining fields become indexes into a sorted table. Numbers are sent as differences from
 * the previous value of the same key. Output order is "bv=2", batch time in ms, shared count,
 * shared block, table size, table entries, then each event's field count and fields.
 */
package com.elvotec.rift.serializers

import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.events.RiftTrackingParameterName
import com.elvotec.rift.events.toRift
import io.ktor.http.formUrlEncode
import io.ktor.http.parameters
import kotlin.time.Clock
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.properties.Properties

class RiftEventsSerializer(
    private val clock: Clock,
    private val configuration: Configuration,
) {

    @Suppress("CyclomaticComplexMethod")
    operator fun invoke(events: List<RiftEvent>): String {
        val data = mutableListOf<String>()
        val timestamp = clock.now()

        data.add("bv=2")
        data.add(timestamp.toEpochMilliseconds().toString())

        @OptIn(ExperimentalSerializationApi::class)
        val serializedEvents = events.map { event ->
            val serialized =
                Properties.Default.encodeToStringMap(serializer = RiftEvent.serializer(), value = event)
            // Attributes are added after the serialized fields, so an extra overrides a field with the
            // same key.
            serialized + event.attributes.mapKeys { it.key.toRift() }
        }

        // Parameters shared by every event are sent only once
        val parameters = parameters {
            set(name = "__s", value = "rift-decoder")

            configuration.stringOrNull(ConfigurationKey.APP_VERSION_CODE)
                ?.let { appVersionCode ->
                    set(
                        name = RiftTrackingParameterName.APP_VERSION.toRift(),
                        value = appVersionCode,
                    )
                }

            // Only keys of the first event are checked, and first() throws on an empty list, so
            // events must be non-empty. A key missing from any event yields null and is not
            // shared. With one event, every field becomes shared.
            serializedEvents
                .first()
                .forEach { (key, value) ->
                    if (serializedEvents.all { it[key] == value }) {
                        set(name = key, value = value)
                    }
                }
        }

        val commonKeys = parameters.names()
        data.add(commonKeys.size.toString())
        data.add(parameters.formUrlEncode())

        val differentiatorParameters = serializedEvents.map { event ->
            event.filterKeys { !commonKeys.contains(it) }
        }

        // Non-numeric keys and values occurring more than once are replaced by their index in this list
        val repeatedKeyValues = differentiatorParameters.flatMap {
            it.entries
        }.flatMap {
            listOf(it.key, it.value)
        }.filter {
            it.length > 1 && it.toLongOrNull() == null
        }.groupingBy {
            it
        }.eachCount()
            .filter {
                it.value > 1
            }.keys
            .toList()
            .sorted()
        data.add(repeatedKeyValues.size.toString())

        repeatedKeyValues.forEach {
            data.add(it)
        }

        // Numeric values are sent as the difference to the previous value of the same key
        val incrementalValuesCache = mutableMapOf<String, Long>(
            "ts" to timestamp.toEpochMilliseconds(),
        )
        differentiatorParameters.forEach { event ->
            data.add(event.size.toString())
            val rawEventData = parameters {
                event.forEach { (key, value) ->
                    val keyReplacement = repeatedKeyValues.indexOf(key).takeIf { it > -1 }
                    val valueReplacement = repeatedKeyValues.indexOf(value).takeIf { it > -1 }
                    // A table hit takes precedence over a numeric delta. The cache starts with ts
                    // at the batch time, so a ts of 1500 in a batch at 2000 sends -500, and a
                    // later 1800 sends 300. For other keys, the first value has 0 subtracted.
                    val processedValue = valueReplacement?.toString() ?: value.toLongOrNull()?.let {
                        val previousValue = incrementalValuesCache.put(key, it)
                        (it - (previousValue ?: 0L)).toString()
                    } ?: value
                    set(
                        name = "${valueReplacement?.let { "-" }.orEmpty()}${keyReplacement ?: key}",
                        value = processedValue,
                    )
                }
            }.formUrlEncode()
            // An event with no fields left still writes its count of 0, but no data segment
            // follows it.
            if (rawEventData.isNotEmpty()) {
                data.add(rawEventData)
            }
        }
        return data.joinToString(separator = "&")
    }
}
