/*
 * Posts a batch of Rift events as a form-encoded body to the /rift path and reports whether the
 * server answered with a success status.
 */
package com.elvotec.rift

import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.serializers.RiftEventsSerializer
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import timber.log.Timber

public class RealRiftApi(private val client: HttpClient, private val serializer: RiftEventsSerializer) : RiftApi {
    override suspend fun invoke(events: List<RiftEvent>): Boolean {
        // An empty batch sends no request and counts as a failure.
        if (events.isEmpty()) return false
        return runCatching {
            // Exceptions from serializing or sending are logged as warnings and turned into false,
            // as are responses that are not successful.
            client.post(urlString = "/rift") {
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(serializer(events))
            }
        }.onFailure(Timber::w).map { it.status.isSuccess() }.getOrDefault(false)
    }
}
