// Stand-in for the hub behind app.reader.HubClient (not in this repository): a tiny HTTP server on this machine that
// hands out the full book [file] for [bookId]. POST <api>/download-ticket answers {download_url, download_token,
// file_size, sha256}, the size and sha256 being those of the file when the server starts (the hub's record of it);
// GET download_url serves the file as it is then, to the holder of an issued token. For tests.
package app.reader

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CountDownLatch

class HubServer(port: Int, private val bookId: String, private val file: File) : Closeable {
    private val fileSize = file.length()
    private val sha256 = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
    private val tokens = mutableSetOf<String>()

    /** Downloads wait until this is counted down (a slow network); open by default. */
    @Volatile var hold = CountDownLatch(0)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/api/v1/reader/download-ticket") { exchange ->
            val request = exchange.requestBody.use { String(it.readBytes()) }
            if (exchange.requestMethod != "POST" || JSONObject(request).optString("book_id") != bookId) {
                exchange.send(404, """{"error":"unknown_book"}""".toByteArray())
            } else {
                val token = UUID.randomUUID().toString().also { synchronized(tokens) { tokens += it } }
                val ticket = JSONObject()
                    .put("download_url", "http://127.0.0.1:${address.port}/files/${file.name}")
                    .put("download_token", token)
                    .put("file_size", fileSize)
                    .put("sha256", sha256)
                exchange.send(200, ticket.toString().toByteArray())
            }
        }
        createContext("/files/") { exchange ->
            val token = exchange.requestHeaders.getFirst("X-Ketabnow-Download-Token")
            if (synchronized(tokens) { token !in tokens }) {
                exchange.send(403, """{"error":"bad_token"}""".toByteArray())
            } else {
                hold.await()
                exchange.send(200, file.readBytes())
            }
        }
        start()
    }

    private fun HttpExchange.send(status: Int, body: ByteArray) {
        // A zero length would mean a chunked body to HttpServer; -1 sends none.
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
