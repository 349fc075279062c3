/*
 * Stub of the Rift events endpoint: a small HTTP server on loopback that takes the app's event
 * batches (POST /rift, the form-encoded "bv=2" batch that com.elvotec.rift.serializers.
 * RiftEventsSerializer writes), decodes each batch back into its events and keeps them in memory.
 */
package stubs.rift

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class RiftServer private constructor(private val server: HttpServer) : AutoCloseable {

    private val received = CopyOnWriteArrayList<Map<String, String>>()

    /** Base URL for the app's "rift.url" setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Every event received so far, each as its field names and values. */
    val events: List<Map<String, String>> get() = received.toList()

    init {
        server.createContext("/rift") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.sendResponseHeaders(405, -1)
        val body = exchange.requestBody.readBytes().decodeToString()
        val events = runCatching { decode(body) }.getOrNull()
            ?: return exchange.sendResponseHeaders(400, -1)
        received.addAll(events)
        exchange.sendResponseHeaders(204, -1)
    }

    override fun close() = server.stop(0)

    companion object {
        /** Starts the endpoint on a free loopback port (or the given one). */
        fun start(port: Int = 0): RiftServer =
            RiftServer(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0))

        /**
         * Reads a batch: "bv=2", the batch time, the count and pairs of the fields all events share,
         * the count and list of repeated strings, then per event its field count and fields. A field
         * name that is a number stands for a repeated string, a leading "-" marks a value that does,
         * and other numbers are sent as the difference to the same field's previous value ("ts" starts
         * from the batch time).
         */
        fun decode(body: String): List<Map<String, String>> {
            val tokens = body.split('&').iterator()
            require(tokens.next() == "bv=2") { "unknown batch version" }
            val timestamp = tokens.next().toLong()
            val common = List(tokens.next().toInt()) { pair(tokens.next()) }.toMap()
            val repeated = List(tokens.next().toInt()) { tokens.next() }
            val previous = mutableMapOf("ts" to timestamp)
            val events = mutableListOf<Map<String, String>>()
            while (tokens.hasNext()) {
                val fields = List(tokens.next().toInt()) {
                    val (name, raw) = pair(tokens.next())
                    val valueIsIndex = name.startsWith('-')
                    val key = name.removePrefix("-").let { it.toIntOrNull()?.let(repeated::get) ?: it }
                    val value = when {
                        valueIsIndex -> repeated[raw.toInt()]
                        raw.toLongOrNull() != null ->
                            ((previous[key] ?: 0L) + raw.toLong()).also { previous[key] = it }.toString()
                        else -> raw
                    }
                    key to value
                }
                events += common + fields
            }
            return events
        }

        private fun pair(token: String): Pair<String, String> {
            val at = token.indexOf('=')
            val decode = { s: String -> URLDecoder.decode(s, Charsets.UTF_8) }
            return if (at < 0) decode(token) to "" else decode(token.substring(0, at)) to decode(token.substring(at + 1))
        }
    }
}
