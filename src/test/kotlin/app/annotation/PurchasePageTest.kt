/*
 * Calls AnnotationUtils.openPurchasePage on a Robolectric activity and reads back the Intent it
 * started. The tests check when the return_url query parameter is added, and that a blank base URL
 * throws before any activity starts.
 */
package app.annotation

import android.content.Intent
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * openPurchasePage's return URL and its blank base URL (the purchase page the locked page opens, with its query and no
 * return URL, runs through the app in LockedPageTest).
 */
@RunWith(RobolectricTestRunner::class)
class PurchasePageTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * The base URL is padded with spaces, so these tests pass only if it is still accepted.
     * nextStartedActivity takes the Intent the call recorded.
     */
    private fun open(returnUrl: String?): Intent {
        AnnotationUtils.openPurchasePage(activity, " https://purchase.test/buy ", "book-1", 3, 2, "device-1",
            "ir.ketabnow.book.test", "bazaar", returnUrl)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun leavesOutABlankReturnUrl() {
        assertNull(open("  ").data!!.getQueryParameter("return_url"))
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
        // This is null when no Intent was started, which shows the blank-URL check ran before any
        // activity was launched.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
