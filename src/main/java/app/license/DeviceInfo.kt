package app.license

/** The device a licence is activated for: its id, its Android version (SDK_INT) and the app's version code. */
data class DeviceInfo(val id: String, val sdkInt: Int, val versionCode: Int)
