package app.annotation

import android.content.Intent
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** openPurchasePage opens the browser on the purchase URL with the book's and device's query parameters. */
@RunWith(RobolectricTestRunner::class)
class PurchasePageTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun open(returnUrl: String?): Intent {
        AnnotationUtils.openPurchasePage(activity, " https://purchase.test/buy ", "book-1", 3, 2, "device-1",
            "ir.ketabnow.book.test", "bazaar", returnUrl)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun buildsTheQueryAndOmitsABlankReturnUrl() {
        val intent = open("  ")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        val uri = intent.data!!
        assertEquals("https://purchase.test/buy", uri.buildUpon().clearQuery().build().toString())
        assertEquals(
            listOf("book_id" to "book-1", "version" to "3", "key_version" to "2", "device_id" to "device-1",
                "package_name" to "ir.ketabnow.book.test", "platform" to "android", "marketplace" to "bazaar"),
            uri.queryParameterNames.map { it to uri.getQueryParameter(it) },
        )
        assertNull(uri.getQueryParameter("return_url"))
    }

    @Test
    fun addsTheReturnUrlWhenGiven() {
        assertEquals("app://back?x=1", open("app://back?x=1").data!!.getQueryParameter("return_url"))
    }

    @Test
    fun aBlankBaseUrlFailsBeforeAnyBrowserOpens() {
        assertThrows(IllegalArgumentException::class.java) {
            AnnotationUtils.openPurchasePage(activity, "  ", "book-1", 3, 2, "device-1", "ir.ketabnow.book.test", "bazaar", null)
        }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
