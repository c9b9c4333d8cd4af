package ir.ketabnow.booktemplate.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.books.dataStore
import app.license.RefusingLicenseServer
import app.reader.BookFileStore
import app.reader.PageScript
import app.reader.PageScriptShadow
import ir.ketabnow.book.mobtakerab_riazy1.R
import ir.ketabnow.booktemplate.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import java.net.URI

/** The locked page past the free preview, its purchase overlay, the licence check behind it and a licence rejected. */
@RunWith(RobolectricTestRunner::class)
class LockedPageTest {
    private lateinit var app: AppDriver
    private val fullPackage = booleanPreferencesKey("fullPackageEnabled")

    /**
     * Leaves the next test the bundled package at its first page: the full copy's switch and the kept reading position
     * are dropped, and the main looper runs what the app posts on the change (a dispatch left queued at the test's end
     * would be dropped and stall Compose's main dispatcher for the tests after).
     */
    @After
    fun forget() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { context.dataStore.edit { it.remove(fullPackage); it.remove(stringPreferencesKey("snapshot_" + context.packageName)) } }
        if (::app.isInitialized) app.idle()
    }

    private fun open() {
        app = AppDriver.start()
        app.waitFor(TITLE)
        app.click(TITLE)
        app.waitFor("مقدمه")
    }

    /** Asks the page navigator for page 11, past the free preview's 10 pages: the page script reports it locked. */
    private fun readPastThePreview() {
        app.root.semanticsOwner.getAllSemanticsNodes(true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("11"))
        app.click(GO)
        app.waitFor(LOCKED)
    }

    private val page: PageScript get() = Shadow.extract<PageScriptShadow>(webView(app.activity.window.decorView)).script!!

    private fun webView(view: View): WebView =
        view as? WebView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { webView(view.getChildAt(it)) }.getOrNull() }

    private fun until(check: () -> Boolean) {
        repeat(500) { app.idle(); if (check()) return; Thread.sleep(20) }
        error("never came: ${app.texts()}")
    }

    @Test
    fun theLockedPageOffersThePurchasePageInTheBrowserAndGoesBackToTheSample() {
        open()
        readPastThePreview()
        app.click(BUY)
        val intent = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val uri = intent.data!!
        assertEquals(app.activity.getString(R.string.purchase_base_url), uri.buildUpon().clearQuery().build().toString())
        val packageName = app.activity.packageName
        assertEquals(listOf(packageName, "0", "0", packageName, "android", app.activity.getString(R.string.purchase_marketplace)),
            listOf("book_id", "version", "key_version", "package_name", "platform", "marketplace").map { uri.getQueryParameter(it) })
        // Nothing answers paid: the overlay stays until the reader goes back to the sample's last free page.
        assertTrue(LOCKED in app.texts())
        app.click(BACK)
        app.waitFor("صفحه 10 از 13")
        assertFalse(LOCKED in app.texts())
    }

    @Test
    fun restoreAsksTheRefusingLicenceServerAndStaysOnTheFreePackage() {
        open()
        readPastThePreview()
        RefusingLicenseServer(URI(app.activity.getString(R.string.license_base_url)).port).use {
            app.click(RESTORE)
            until { ShadowToast.getTextOfLatestToast() == REFUSED }
        }
        assertTrue(LOCKED in app.texts())
        assertTrue(runBlocking { app.activity.dataStore.data.first()[fullPackage] } != true)
    }

    @Test
    fun aLicenceRejectedByThePageTurnsTheFullCopyOffAndTheBundledPackageIsShown() {
        // A downloaded full copy (here the bundled package's bytes) that the app opens while its switch is on.
        val context = RuntimeEnvironment.getApplication()
        val file = BookFileStore(context).getBookFile(0, 0, context.packageName)
        file.parentFile!!.mkdirs()
        file.writeBytes(context.assets.open("book/book_free.kbf").use { it.readBytes() })
        runBlocking { context.dataStore.edit { it[fullPackage] = true } }
        open()
        page.rejectLicence()
        until { !file.exists() && runBlocking { app.activity.dataStore.data.first()[fullPackage] } == false }
        app.waitFor("صفحه 1 از 13")
    }

    private companion object {
        const val TITLE = "ریاضی مبتکران ۱"
        const val GO = "برو"
        const val LOCKED = "پایان نسخه نمونه"
        const val BUY = "خرید نسخه کامل"
        const val RESTORE = "بازیابی خرید"
        const val BACK = "بازگشت به نمونه"
        const val REFUSED = "لایسنس فعال نشد؛ پاسخ سرور معتبر نبود یا کلید دریافت نشد."
    }
}
