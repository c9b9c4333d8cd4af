// Stand-in for the issue-report server behind app.data.ErrorReporter (not in this repository): a small HTTP server on
// this machine that takes POST /reports with a JSON report, keeps each report it accepts (reports) and answers 201;
// another path gets 404, another method 405, a body that is not a JSON object 400. For tests.
package app.data

import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ErrorReportServer(port: Int) : Closeable {
    val reports: MutableList<JSONObject> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.use { it.readBytes() }.decodeToString()
            val status = when {
                exchange.requestURI.path != "/reports" -> 404
                exchange.requestMethod != "POST" -> 405
                else -> try {
                    reports += JSONObject(body)
                    201
                } catch (e: JSONException) {
                    400
                }
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }

    override fun close() = server.stop(0)
}
