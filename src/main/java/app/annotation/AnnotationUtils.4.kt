package app.annotation

import android.util.Base64
import androidx.compose.runtime.MutableState
import app.license.DeviceInfo
import app.license.LicenseApi
import app.license.LicenseConnectionException
import app.license.LicenseRepository
import b.o_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reader.i_2

suspend fun activateLicense(
    repository: LicenseRepository,
    device: DeviceInfo,
    licenseCode: String,
    note: String,
    isLoading: MutableState<Boolean>,
    licenseKey: MutableState<String>,
    errorText: MutableState<String?>,
    warningText: MutableState<String?>,
    refreshVersion: MutableState<Long>,
    activity: o_2,
    api: LicenseApi,
    licenseType: MutableState<String?>,
    expiresAt: MutableState<String?>,
    activatedAt: MutableState<String?>,
    settings: i_2,
    showMessages: Boolean,
    source: String,
    skipCache: Boolean
) {
    // Loading is raised before the first suspension; the finally block clears it on every exit,
    // including the early cache return.
    setLoading(isLoading, true)
    try {
        // A still valid cached license is reused unless the cache is skipped.
        if (!skipCache && withContext(Dispatchers.IO) { repository.hasValidCache(device, licenseCode) }) {
            val cachedKey = withContext(Dispatchers.IO) { repository.cachedKey(device, licenseCode) }
            // A null cached key keeps the current key, but the license is still marked active.
            licenseKey.value = cachedKey ?: licenseKey.value
            repository.setActive(true)
            errorText.value = null
            warningText.value = null
            refreshVersion.value = refreshVersion.value + 1L
            if (showMessages) {
                showMessage(activity, "\u0644\u0627\u06cc\u0633\u0646\u0633 \u0627\u0632 \u06a9\u0634 \u0645\u0639\u062a\u0628\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f.")
            }
            return
        }

        val keyBytes = withContext(Dispatchers.IO) { api.requestLicenseKey(device, licenseCode) }
        if (keyBytes != null) {
            // NO_WRAP gives a single line with no trailing newline, e.g. 3 bytes become 4
            // characters.
            val encodedKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
            // The activation is saved before any UI state changes, so if saving throws, the state
            // stays as it was and the generic catch runs.
            repository.saveActivation(device.id, device.sdkInt, device.versionCode, licenseCode, encodedKey)
            licenseKey.value = encodedKey
            repository.setActive(true)
            errorText.value = null
            warningText.value = null
            // Bumping the counter tells observers that license state changed.
            refreshVersion.value = refreshVersion.value + 1L
            if (showMessages) {
                showMessage(activity, "\u0644\u0627\u06cc\u0633\u0646\u0633 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0641\u0639\u0627\u0644 \u0634\u062f.")
            }
        } else {
            // Null key bytes leave all state updates to handleMissingLicenseKey.
            handleMissingLicenseKey(
                repository,
                licenseKey,
                licenseType,
                expiresAt,
                activatedAt,
                errorText,
                warningText,
                refreshVersion,
                settings,
                device
            )
            if (showMessages) {
                showMessage(activity, "\u0644\u0627\u06cc\u0633\u0646\u0633 \u0641\u0639\u0627\u0644 \u0646\u0634\u062f\u061b \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0645\u0639\u062a\u0628\u0631 \u0646\u0628\u0648\u062f \u06cc\u0627 \u06a9\u0644\u06cc\u062f \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f.")
            }
        }
    } catch (e: LicenseConnectionException) {
        e.message
        if (showMessages) {
            showMessage(activity, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u06cc\u0633 \u0644\u0627\u06cc\u0633\u0646\u0633 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f\u061b \u062f\u0633\u062a\u0631\u0633\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u062f\u0647 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u06a9\u0631\u062f.")
        }
    } catch (e: Exception) {
        e.message
        if (showMessages) {
            showMessage(activity, "\u0628\u0631\u0631\u0633\u06cc \u0644\u0627\u06cc\u0633\u0646\u0633 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f\u061b \u062f\u0633\u062a\u0631\u0633\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u062f\u0647 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u06a9\u0631\u062f.")
        }
    } finally {
        setLoading(isLoading, false)
    }
}
