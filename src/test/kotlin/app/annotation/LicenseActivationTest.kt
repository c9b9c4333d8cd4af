/*
 * Drives AnnotationUtils.activateLicense under Robolectric with a real LicenseRepository and
 * judges the outcome by the latest toast and the Compose states the call writes. Each test first
 * seeds the repository's cached activation. It then either starts no server, so the call cannot
 * connect, or runs a RefusingLicenseServer on the port taken from the license_base_url resource.
 * The expected toast texts are compared exactly, so any change to the app's messages must be
 * copied into the companion object.
 */
package app.annotation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.books.PreferencesRepository
import app.license.DeviceInfo
import app.license.LicenseApi
import app.license.LicenseRepository
import app.license.RefusingLicenseServer
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URI

/**
 * activateLicense with the licence server out of reach, and the cached activation (a key the server refuses, with no
 * activation cached, runs through the app in LockedPageTest).
 */
@RunWith(RobolectricTestRunner::class)
class LicenseActivationTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val repository = LicenseRepository(activity)
    /**
     * The cache test saves activations against these same three values: the one saved with 7
     * matches and the one saved with 6 does not. Changing a value here changes which saved
     * activation counts.
     */
    private val device = DeviceInfo("device-1", 34, 7)
    private val isLoading = mutableStateOf(false)
    private val licenseKey = mutableStateOf("")
    private val errorText = mutableStateOf<String?>(null)
    private val refreshVersion = mutableStateOf(0L)
    /**
     * The refusing server listens on this port, so the client reaches it through its usual
     * configured URL.
     */
    private val serverPort = URI(activity.getString(R.string.license_base_url)).port

    /**
     * Runs the suspending call to completion on the test thread. skipCache is the last argument
     * and defaults to false, which allows a cached activation to be used.
     */
    private fun activate(skipCache: Boolean = false) = runBlocking {
        AnnotationUtils.activateLicense(
            repository, device, "CODE-1", "", isLoading, licenseKey, errorText, mutableStateOf(null),
            refreshVersion, activity, LicenseApi(activity), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(null), PreferencesRepository(activity), true, "test", skipCache,
        )
    }

    @Test
    fun unreachableServerShowsTheConnectionFailureAndKeepsTheStoredAccess() {
        licenseKey.value = "previous"
        activate()
        // No server is started, so the connection fails. The earlier key must survive, and
        // refreshVersion must not be bumped.
        assertEquals(UNREACHABLE, ShadowToast.getTextOfLatestToast())
        assertEquals("previous", licenseKey.value)
        assertEquals(0L, refreshVersion.value)
    }

    @Test
    fun aCachedActivationCountsOnlyForTheSameDeviceAndVersion() {
        // Saved by another app version: not valid, so the server is asked and refuses.
        repository.saveActivation("device-1", 34, 6, "CODE-1", "b2xk")
        // use closes the server when the block ends, so it answers only this one activation.
        RefusingLicenseServer(serverPort).use { activate() }
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast())

        // Saved for this device and version: used without asking the server (which is not running).
        repository.saveActivation("device-1", 34, 7, "CODE-1", "Y2FjaGVk")
        // No server runs here, so the CACHED toast can only come from the activation just saved
        // with version 7. Its stored key becomes the licenseKey value.
        activate()
        assertEquals(CACHED, ShadowToast.getTextOfLatestToast())
        assertEquals("Y2FjaGVk", licenseKey.value)
    }

    @Test
    fun aForcedCheckSkipsTheCacheAndAsksTheServer() {
        repository.saveActivation("device-1", 34, 7, "CODE-1", "Y2FjaGVk")
        // With skipCache true, the matching cached activation is ignored and the refusing server
        // decides the result.
        RefusingLicenseServer(serverPort).use { activate(skipCache = true) }
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast())
    }

    private companion object {
        /**
         * These are matched by exact text, including the zero-width non-joiner escape in
         * UNREACHABLE.
         */
        const val REFUSED = "لایسنس فعال نشد؛ پاسخ سرور معتبر نبود یا کلید دریافت نشد."
        const val UNREACHABLE = "ارتباط با سرویس لایسنس برقرار نشد؛ دسترسی ذخیره\u200cشده تغییر نکرد."
        const val CACHED = "لایسنس از کش معتبر فعال شد."
    }
}
