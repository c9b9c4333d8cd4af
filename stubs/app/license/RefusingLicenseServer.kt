// Stand-in for the licence server behind app.license.LicenseApi (not in this repository): a tiny HTTP server on this
// machine that refuses every request with 403 {"error":"license_refused"}. For tests.
package app.license

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress

class RefusingLicenseServer(port: Int) : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            val body = """{"error":"license_refused"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(403, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    val port: Int get() = server.address.port

    override fun close() = server.stop(0)
}
