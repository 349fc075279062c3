/*
 * Stand-in for the app's GraphQL endpoint (the `graphql.url` setting): a small HTTP server on
 * loopback that answers every operation the app sends (networking/generated's OPERATION_DOCUMENTs).
 * It reads the operation's document, name and variables and the request's zid header, computes each
 * answer from stubs/data.json and from what earlier calls stored (StubGraph), and returns the fields
 * the operation selects, or GraphQL errors where the real rules would.
 * It also stands in for the photo server (the `image.url` setting): GET /photos/<size>/<photo id>
 * answers a plain placeholder image.
 * Tests and the start command: GraphQLStubServer().start(port) returns the bound port (0: a free
 * one), [url] is the endpoint, stop() ends it. Standalone: main [port].
 */
package stubs.graphql

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.Executors

internal val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

class GraphQLStubServer(clock: () -> Instant = Instant::now) {
  @Suppress("UNCHECKED_CAST")
  private val graph = StubGraph(
    gson.fromJson(GraphQLStubServer::class.java.getResource("/stubs/data.json")!!.readText(), Map::class.java) as Map<String, Any?>,
    clock,
  )
  private var server: HttpServer? = null
  private val photo by lazy { GraphQLStubServer::class.java.getResource("/stubs/photo.png")!!.readBytes() }

  val port: Int get() = server?.address?.port ?: -1

  val url: String get() = "http://127.0.0.1:$port/graphql"

  fun start(port: Int = 0): Int {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/") { exchange -> exchange.use(::handle) }
    server.executor = Executors.newCachedThreadPool { Thread(it, "graphql-stub").apply { isDaemon = true } }
    server.start()
    this.server = server
    return this.port
  }

  /** What the server recorded of one kind of activity (see StubGraph.records). */
  fun records(kind: String): List<Map<String, Any?>> = synchronized(graph) { graph.records(kind) }

  /** What earlier calls stored of one kind ("lead", "tour", or a record kind such as "abuseReport"). */
  fun stored(kind: String): List<Map<String, Any?>> = synchronized(graph) { graph.stored(kind) }

  fun stop() {
    server?.stop(0)
    server = null
  }

  @Suppress("UNCHECKED_CAST")
  private fun handle(exchange: HttpExchange) {
    if (exchange.requestMethod == "GET" && exchange.requestURI.path.startsWith("/photos/")) {
      exchange.responseHeaders.add("Content-Type", "image/png")
      exchange.sendResponseHeaders(200, photo.size.toLong())
      exchange.responseBody.write(photo)
      return
    }
    val request = runCatching { gson.fromJson(exchange.requestBody.reader(), Map::class.java) as Map<String, Any?> }.getOrNull()
    val document = request?.get("query") as? String
    if (exchange.requestMethod != "POST" || document == null) {
      exchange.sendResponseHeaders(400, -1)
      return
    }
    val zid = exchange.requestHeaders.getFirst("zid")
    val answer = try {
      val execution = Execution(DocumentParser(document).parse(), request["variables"] as Map<String, Any?>? ?: emptyMap())
      synchronized(graph) { execution.run(request["operationName"] as String?) { type, field, args -> graph.resolve(type, field, args, zid) } }
    } catch (e: GraphQLError) {
      // A syntax error still answers with "data": null, where GraphQL leaves data out when
      // execution never began.
      mapOf("data" to null, "errors" to listOf(e.toMap()))
    }
    val body = gson.toJson(answer).toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(200, body.size.toLong())
    exchange.responseBody.write(body)
  }
}

fun main(args: Array<String>) {
  val server = GraphQLStubServer()
  server.start(args.firstOrNull()?.toInt() ?: 0)
  println("GraphQL stub server at ${server.url}")
}
