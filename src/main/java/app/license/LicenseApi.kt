package app.license

import android.content.Context
import android.util.Base64
import app.data.postJson
import ir.ketabnow.book.mobtakerab_riazy1.R
import org.json.JSONObject
import java.io.IOException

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
        val (status, body) = try {
            postJson(baseUrl.trimEnd('/') + "/license/activate", request)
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
