package app.license

import android.content.Context
import android.util.Base64
import ir.ketabnow.book.mobtakerab_riazy1.R
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Client of the licence server; its base URL is the setting license_base_url. */
class LicenseApi(private val baseUrl: String) {
    constructor(context: Context) : this(context.getString(R.string.license_base_url))

    /**
     * Asks for the key of [licenseCode] on [device] (POST <base>/license/activate). Returns the key bytes, or null
     * when the server refuses or answers without a key; throws LicenseConnectionException when it cannot be reached.
     */
    fun requestLicenseKey(device: DeviceInfo, licenseCode: String): ByteArray? {
        val request = JSONObject()
            .put("device_id", device.id)
            .put("sdk_int", device.sdkInt)
            .put("version_code", device.versionCode)
            .put("license_code", licenseCode)
            .toString()
        val status: Int
        val body: String
        try {
            val connection = URL(baseUrl.trimEnd('/') + "/license/activate").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 15_000
                connection.readTimeout = 15_000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(request.toByteArray()) }
                status = connection.responseCode
                val stream = if (status in 200..299) connection.inputStream else connection.errorStream
                body = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw LicenseConnectionException("license server not reachable: ${e.message}", e)
        }
        // A refusal (any status outside 2xx), a malformed answer or a missing key gives null.
        if (status !in 200..299) return null
        val key = runCatching { JSONObject(body).optString("license_key") }.getOrNull()
        if (key.isNullOrBlank()) return null
        return runCatching { Base64.decode(key, Base64.DEFAULT) }.getOrNull()
    }
}
