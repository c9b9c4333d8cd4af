package app.license

import android.content.Context

/**
 * The licence activation kept on this device: the device, Android and app version and licence code it was made
 * for, its key (Base64), and whether the licence is active.
 */
class LicenseRepository(context: Context) {
    private val prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE)

    /** A cached activation counts only for the same device, Android version, app version and licence code. */
    fun hasValidCache(device: DeviceInfo, licenseCode: String): Boolean = cachedKey(device, licenseCode) != null

    /** The key of the cached activation, or null when there is none for this device and code. */
    fun cachedKey(device: DeviceInfo, licenseCode: String): String? {
        if (prefs.getString("device_id", null) != device.id || prefs.getInt("sdk_int", -1) != device.sdkInt ||
            prefs.getInt("version_code", -1) != device.versionCode || prefs.getString("license_code", null) != licenseCode
        ) return null
        return prefs.getString("license_key", null)?.takeIf { it.isNotEmpty() }
    }

    fun saveActivation(deviceId: String, sdkInt: Int, versionCode: Int, licenseCode: String, licenseKey: String) {
        prefs.edit()
            .putString("device_id", deviceId)
            .putInt("sdk_int", sdkInt)
            .putInt("version_code", versionCode)
            .putString("license_code", licenseCode)
            .putString("license_key", licenseKey)
            .apply()
    }

    /** Drops the activation cached for [device]. */
    fun clearActivation(device: DeviceInfo) {
        if (prefs.getString("device_id", null) == device.id) prefs.edit().remove("license_key").apply()
    }

    fun setActive(active: Boolean) {
        prefs.edit().putBoolean("active", active).apply()
    }
}
