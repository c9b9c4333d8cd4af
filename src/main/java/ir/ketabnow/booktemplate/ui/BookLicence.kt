package ir.ketabnow.booktemplate.ui

import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.annotation.AnnotationUtils
import app.books.PreferencesRepository
import app.data.BookConfig
import app.license.DeviceInfo
import app.license.LicenseApi
import app.license.LicenseRepository
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The purchase overlay's actions: buy opens the purchase page in the browser (its base URL and marketplace are
 * settings), restore and a locked page reached check the licence (activateLicense: the cached activation, else the
 * licence server). The licence key goes to [key] (the key the book is opened with) and [reload] opens the book again.
 */
@Suppress("UNCHECKED_CAST")
class BookLicence(
    private val activity: ComponentActivity,
    private val book: BookConfig,
    private val preferences: PreferencesRepository,
    private val scope: CoroutineScope,
    private val key: MutableState<Any?>,
    private val reload: MutableState<Any?>,
) {
    private val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    private val repository = LicenseRepository(activity)
    private val loading = mutableStateOf(false)

    fun buy() = AnnotationUtils.openPurchasePage(activity, activity.getString(R.string.purchase_base_url), book.bookId,
        book.contentVersion, book.keyVersion, deviceId, activity.packageName, activity.getString(R.string.purchase_marketplace), null)

    fun check(showMessages: Boolean, source: String) {
        val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode.toInt()
        scope.launch {
            AnnotationUtils.activateLicense(repository, DeviceInfo(deviceId, Build.VERSION.SDK_INT, versionCode), book.bookId, "",
                loading, key as MutableState<String>, mutableStateOf(null), mutableStateOf(null), reload as MutableState<Long>,
                activity, LicenseApi(activity), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), preferences,
                showMessages, source, false)
        }
    }
}
