// Stand-in for the analytics server, which can't be had here. It listens on this machine only,
// serves the two calls RecordInterface makes, keeps every event it receives with the request's
// headers, and answers from what it received: the batch call with gzip-compressed JSON listing the
// uuid of each event stored, the single call with plain JSON naming that event's uuid.
package recordserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream

class RecordServer(port: Int = 0) {

    class Received(val event: JsonObject, val headers: Map<String, String>)

    val received = CopyOnWriteArrayList<Received>()

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    /** The base URL that RetrofitMgr's setting record.server.url takes. */
    val url: String get() = "http://localhost:$port/"

    init {
        server.createContext("/record/events") { exchange ->
            val events = read(exchange).getAsJsonArray("events").map { it.asJsonObject }
            val uuids = events.map { keep(it, exchange) }
            answer(exchange, gzip(reply(uuids.map { mapOf("uuid" to it) })))
        }
        server.createContext("/record/event") { exchange ->
            val uuid = keep(read(exchange), exchange)
            answer(exchange, reply(mapOf("uuid" to uuid)).toByteArray())
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun read(exchange: HttpExchange): JsonObject =
        gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)

    private fun keep(event: JsonObject, exchange: HttpExchange): String {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        received.add(Received(event, headers))
        return event.get("client_uuid").asString
    }

    private fun reply(data: Any) = gson.toJson(mapOf("data" to data, "error_code" to 0, "error_msg" to "ok"))

    private fun gzip(text: String): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    private fun answer(exchange: HttpExchange, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
