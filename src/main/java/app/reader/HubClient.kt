/*
 * Fetches one book from the hub server in two requests: a JSON POST returns a ticket with a
 * download URL, an optional token, a size and a SHA-256, and a streamed GET then writes the file
 * to the path that store gives. downloadBook runs both steps on the IO dispatcher, checks the hash
 * afterwards and returns any failure as a Result. postJson and getJson share readJson for the
 * status check and parsing, and buildUrl puts the hub_base_url string resource in front of the API
 * prefix. downloadFullKbf writes into a sibling ".tmp" file, reports progress to the listener,
 * checks the length and only then moves the file into place.
 */
package app.reader

import android.net.Uri
import android.content.Context
import app.download.DownloadListener
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID

internal class HubClient(
    private val context: Context,
    val store: BookFileStore,
) {
    @JvmName("downloadBook") // Java's call form (a Result return would mangle the name)
    suspend fun downloadBook(
        bookId: String,
        accountId: Int,
        version: Int,
        deviceId: String,
        listener: DownloadListener,
    ): Result<File> = withContext(Dispatchers.IO) {
        // runCatching turns any exception from the ticket request, the download or the hash check
        // into Result.failure, so callers check the Result and get no exception from this method.
        runCatching {
            // One id per call, sent as the request-id header on both the ticket POST and the file
            // GET.
            val requestId = UUID.randomUUID().toString()
            val ticket = postJson(
                buildUrl("download-ticket", emptyMap()),
                JSONObject()
                    .put("book_id", bookId)
                    .put("account_id", accountId)
                    .put("version", version)
                    .put("device_id", deviceId),
                requestId,
            )
            val targetFile = store.getBookFile(accountId, version, bookId)
            // optLong gives 0 when file_size is missing, and takeIf turns that into null so the
            // length check falls back to Content-Length; optString gives an empty string for a
            // missing download_token, which downloadFullKbf treats as no token.
            downloadFullKbf(
                ticket.getString("download_url"),
                targetFile,
                deviceId,
                ticket.optString("download_token"),
                ticket.optLong("file_size").takeIf { it > 0L },
                listener::onProgress,
                requestId,
            )
            val expectedSha256 = ticket.optString("sha256")
            // A blank or missing sha256 skips this check. The comparison ignores case because
            // sha256Of yields lowercase hex, and it runs on the file after it has been moved into
            // place.
            if (expectedSha256.isNotBlank() && !expectedSha256.equals(sha256Of(targetFile), ignoreCase = true)) {
                targetFile.delete()
                // A 64-character hex hash matches the 48-or-more pattern in redactSecrets, so the
                // message shows "[redacted]" and not the hash.
                throw IllegalStateException("FULL_KBF_HASH_MISMATCH expected=${redactSecrets(expectedSha256)}")
            }
            targetFile
        }
    }

    /**
     * The device-id header is sent only when currentUserId is non-blank.
     */
    fun getJson(url: URL, requestId: String, currentUserId: String?): JSONObject {
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 20_000
            readTimeout = 20_000
            useCaches = false
            setRequestProperty("Accept", "application/json")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
            if (!currentUserId.isNullOrBlank()) {
                setRequestProperty("X-Ketabnow-Device-Id", currentUserId)
            }
        }
        return readJson(connection, redactBody = true)
    }

    private fun postJson(url: URL, body: JSONObject, requestId: String): JSONObject {
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 20_000
            readTimeout = 20_000
            useCaches = false
            doOutput = true
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
        }
        // The writer is closed before readJson asks for the response code, so the whole body goes
        // out before the reply is read.
        OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(body.toString()) }
        return readJson(connection, redactBody = false)
    }

    /**
     * Returns the parsed body only for 2xx codes and otherwise throws with the first 240
     * characters of the body; finally disconnects even when parsing throws.
     */
    private fun readJson(connection: HttpURLConnection, redactBody: Boolean): JSONObject {
        try {
            val statusCode = connection.responseCode
            // errorStream can be null for an error reply, so rawBody falls back to an empty
            // string.
            val stream = if (statusCode in 200..299) connection.inputStream else connection.errorStream
            val rawBody = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()

            if (statusCode !in 200..299) {
                throw IllegalStateException("Hub API failed http=$statusCode body=${rawBody.take(240)}")
            }
            // JSONObject throws if the body is not a JSON object, for example an empty 2xx reply.
            return JSONObject(rawBody)
        } finally {
            connection.disconnect()
        }
    }

    private fun downloadFullKbf(
        downloadUrl: String,
        targetFile: File,
        currentUserId: String,
        downloadToken: String?,
        expectedFileSize: Long?,
        onProgress: ((DownloadProgress) -> Unit)?,
        requestId: String,
    ) {
        val connection = (URL(downloadUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 30_000
            readTimeout = 180_000
            useCaches = false
            setRequestProperty("Accept", "application/octet-stream")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
            setRequestProperty("X-Ketabnow-Device-Id", currentUserId)
            if (!downloadToken.isNullOrBlank()) {
                setRequestProperty("X-Ketabnow-Download-Token", downloadToken)
            }
        }

        try {
            val statusCode = connection.responseCode
            val contentLength = connection.contentLengthLong
            // The ticket's file_size overrides Content-Length. When neither is known, totalBytes
            // stays null and the completeness check below is skipped.
            var totalBytes = if (contentLength > 0) contentLength else null
            if (expectedFileSize != null) {
                totalBytes = expectedFileSize
            }

            // This event fires before the status check, so a failed request still reports one
            // start.
            onProgress?.invoke(
                DownloadProgress(
                    0,
                    totalBytes,
                    "download-started",
                )
            )

            if (statusCode !in 200..299) {
                val body = connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_FAILED http=$statusCode body=${body.take(240)}")
            }

            // Write into a temporary file first; it replaces the target only once the download is complete.
            targetFile.parentFile?.mkdirs()
            // Any .tmp left from an earlier run is removed before writing starts.
            val temporaryTarget = File(targetFile.parentFile, "${targetFile.name}.tmp")
            if (temporaryTarget.exists()) {
                temporaryTarget.delete()
            }

            var downloadedBytes = 0L
            var nextProgressMark = PROGRESS_STEP_BYTES
            val buffer = ByteArray(32 * 1024)

            connection.inputStream.use { input ->
                temporaryTarget.outputStream().use { output ->
                    while (true) {
                        val bytesRead = input.read(buffer)
                        if (bytesRead < 0) break
                        if (bytesRead == 0) continue

                        output.write(buffer, 0, bytesRead)
                        downloadedBytes += bytesRead.toLong()

                        // With a 262,144-byte step and a 32 KiB buffer, the eighth full read
                        // reaches the first mark. The inner loop moves the mark past
                        // downloadedBytes, so a read that crosses several marks gives one event.
                        if (downloadedBytes >= nextProgressMark) {
                            onProgress?.invoke(
                                DownloadProgress(
                                    downloadedBytes,
                                    totalBytes,
                                    "downloading",
                                )
                            )
                            while (nextProgressMark <= downloadedBytes) {
                                nextProgressMark += PROGRESS_STEP_BYTES
                            }
                        }
                    }
                    output.flush()
                }
            }

            // The completed event comes before the empty and size checks, so a listener can see it
            // and the call can still fail.
            onProgress?.invoke(
                DownloadProgress(
                    downloadedBytes,
                    totalBytes,
                    "download-completed",
                )
            )

            // An empty body is rejected even when no size was known.
            if (downloadedBytes <= 0L || temporaryTarget.length() <= 0L) {
                temporaryTarget.delete()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_EMPTY")
            }

            // For example, totalBytes 1,000,000 and downloadedBytes 999,000 deletes the partial
            // file and throws.
            if (totalBytes != null && downloadedBytes != totalBytes) {
                temporaryTarget.delete()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_INCOMPLETE expected=$totalBytes actual=$downloadedBytes")
            }

            if (targetFile.exists()) {
                targetFile.delete()
            }

            // renameTo can fail, for example across file systems; copyTo without overwrite is used
            // only after the old target was deleted above.
            if (!temporaryTarget.renameTo(targetFile)) {
                temporaryTarget.copyTo(targetFile)
                temporaryTarget.delete()
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Drops null or blank params and percent-encodes keys and values. For example, path "x" with
     * a=1 and b=null gives the base URL + "/api/v1/reader/x?a=1".
     */
    fun buildUrl(path: String, params: Map<String, String?>): URL {
        val endpointPath = if (path.startsWith("/")) path else "/$path"
        val query = params.filter { !it.value.isNullOrBlank() }.entries.joinToString("&") { (key, value) ->
            "${Uri.encode(key)}=${Uri.encode(value)}"
        }
        val apiPrefix = if (API_PREFIX.startsWith("/")) API_PREFIX else "/$API_PREFIX"
        // Both trailing slashes are trimmed and each part gets exactly one leading slash.
        // "download-ticket" with no params becomes the hub_base_url setting + "/api/v1/reader/download-ticket".
        val baseUrl = context.getString(R.string.hub_base_url).trimEnd('/') + apiPrefix.trimEnd('/')
        return URL(baseUrl + endpointPath + if (query.isBlank()) "" else "?$query")
    }

    /**
     * Reads in 8 KiB chunks and returns lowercase hex, two digits per byte, 64 characters in all.
     */
    private fun sha256Of(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val size = input.read(buffer)
                if (size <= 0) break
                digest.update(buffer, 0, size)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Masks each listed parameter's value up to the next "&": "device_id=abc&x=1" becomes
     * "device_id=***&x=1".
     */
    fun redactUrl(url: String): String {
        return url
            .replace(Regex("(device_id=)[^&]+"), "$1***")
            .replace(Regex("(license_key=)[^&]+"), "$1***")
            .replace(Regex("(download_token=)[^&]+"), "$1***")
    }

    /**
     * Null or blank input gives "-". Runs of 48 or more token characters become "[redacted]",
     * whitespace collapses to single spaces and the result is cut to 180 characters.
     */
    private fun redactSecrets(body: String?): String {
        if (body.isNullOrBlank()) {
            return "-"
        }
        return body
            .replace(Regex("[A-Za-z0-9+/_=-]{48,}"), "[redacted]")
            .replace(Regex("\\s+"), " ")
            .take(180)
    }

    companion object {
        private const val API_PREFIX = "/api/v1/reader"
        /**
         * Spacing of the "downloading" progress events: 256 KiB.
         */
        private const val PROGRESS_STEP_BYTES = 262_144L
    }
}
