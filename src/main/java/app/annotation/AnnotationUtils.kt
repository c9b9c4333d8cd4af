package app.annotation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import app.books.BookConfig
import app.books.PreferencesRepository
import app.books.dataStore
import app.navigation.ScreenMode
import app.reader.BookFileStore
import app.reader.TextSelected
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.voice.VoiceNoteRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Collections

/**
 * Throws ClassCastException if the state holds another type.
 */
fun readList(state: MutableState<*>): List<*> = state.value as List<*>

// Fast cube root: bit-level initial guess refined by two Newton iterations.
fun fastCbrt(value: Float): Float {
    val guess = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    val refined = guess - (guess - value / (guess * guess)) * 0.33333334f
    return refined - (refined - value / (refined * refined)) * 0.33333334f
}

fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

fun saverErrorMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

fun navigateBack(
    viewModel: ReaderViewModel,
    stack: MutableState<List<ScreenMode>>,
    prev: MutableState<ScreenMode>,
    requestBumpVersion: MutableState<Boolean>
) {
    // With an empty back stack this returns without touching the current mode.
    val it = stack.value.lastOrNull() ?: return
    // Leaving Search bumps the view model version once, unless a bump was already requested; the
    // request flag is cleared either way so the next exit starts fresh.
    if (prev.value == ScreenMode.Search && it != ScreenMode.Search) {
        if (!requestBumpVersion.value) viewModel.bumpVersion()
        requestBumpVersion.value = false
    }
    stack.value = stack.value.dropLast(1)
    prev.value = it
}

// Reads the platform emoji consistency set via reflection; empty when unavailable or malformed.
fun emojiConsistencySet(): Set<*> {
    try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.EMPTY_SET
        val set = result as Set<*>
        // A single non-IntArray element rejects the whole set.
        for (item in set) {
            if (item !is IntArray) return Collections.EMPTY_SET
        }
        return set
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

fun navigateTo(
    viewModel: ReaderViewModel,
    prev: MutableState<ScreenMode>,
    requestBumpVersion: MutableState<Boolean>,
    stack: MutableState<List<ScreenMode>>,
    newMode: ScreenMode
) {
    // Navigating to the mode already shown is a no-op, so the stack never gets consecutive
    // duplicates.
    if (prev.value == newMode) return
    if (prev.value == ScreenMode.Search && newMode != ScreenMode.Search) {
        if (!requestBumpVersion.value) viewModel.bumpVersion()
        requestBumpVersion.value = false
    }
    if (newMode == ScreenMode.Reader && prev.value != ScreenMode.Reader) {
        val current = viewModel.state.value
        val now = System.currentTimeMillis()
        // The saved location is reapplied on entering Reader only when nothing is loading, there
        // is no load error and the reload block has passed.
        if (!current.isLoading && current.loadError == null && now > current.reloadBlockedUntil) {
            val st = viewModel.state.value
            val pagination = st.pagination
            // Page count is floored at 1 so coerceIn has a valid range; with pageCount 0 and
            // currentPage 5 the target becomes page 1 of 1.
            val total = pagination.pageCount.coerceAtLeast(1)
            val targetPage = (st.pendingPage ?: pagination.currentPage).coerceIn(1, total)
            val pendingHref = st.pendingChapterHref
            // A pending chapter href takes precedence over the current chapter.
            val targetProgress = pendingHref ?: st.chapterHref
            viewModel.applyLocation(
                targetPage, total, targetProgress, null, pendingHref,
                st.chapterProgress, st.chapterTitle, true, st.locatorJson
            )
        }
    }
    // The old mode is pushed before being replaced so navigateBack can restore it.
    stack.value = stack.value + prev.value
    prev.value = newMode
}

fun incrementCounter(value: MutableState<Long>, flag: MutableState<Boolean>) {
    value.value = value.value + 1L
    flag.value = true
}

suspend fun performSuspendUpdate(
    repository: PreferencesRepository,
    currentValue: MutableState<Any?>,
    firstFlag: MutableState<Boolean>,
    secondFlag: MutableState<Boolean>,
    firstExtra: MutableState<Any?>,
    secondExtra: MutableState<Any?>,
    thirdExtra: MutableState<Any?>,
    reloadCounter: MutableState<Long>,
    store: BookFileStore,
    book: BookConfig
) {
    // In-memory state is cleared and the reload counter bumped before the first suspension point;
    // file deletion runs last, off the main thread.
    currentValue.value = null
    firstFlag.value = false
    secondFlag.value = false
    firstExtra.value = null
    secondExtra.value = null
    thirdExtra.value = null
    reloadCounter.value = reloadCounter.value + 1L
    repository.context.dataStore.edit { }
    repository.setEnabled(false)
    withContext(Dispatchers.IO) {
        store.deleteFiles(book)
    }
}

/**
 * Progress is not clamped: lerp(10, 20, 0.25) is 12.5, and progress 2 extrapolates to 30.
 */
fun lerp(from: Float, to: Float, progress: Float): Float =
    progress * to + (1 - progress) * from

fun showToast(activity: ComponentActivity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/**
 * The delta is rounded, not truncated: from 0 to 10 at 0.25 gives 3.
 */
fun lerpInt(progress: Float, from: Int, to: Int): Int =
    from + Math.round((to - from).toDouble() * progress).toInt()

fun resetTimestamp(startTime: MutableState<Long>, needsLoading: MutableState<Boolean>, viewModel: State<ReaderState>) {
    startTime.value = System.nanoTime()
    needsLoading.value = false
    val currentPage = viewModel.value.pagination.currentPage
    val isPaginated = viewModel.value.isPaginated
}

fun singletonListOf(value: Any?): List<Any?> =
    Collections.singletonList(value)

fun loadDownloadedFile(
    context: ComponentActivity,
    highlightsLoaded: MutableState<Boolean>,
    reloadKey: MutableState<TextSelected?>,
    reloadToken: MutableState<Long>,
    ttsTaskVersion: MutableState<Int>,
    stopLoading: VoiceNoteRecorder
) {
    // Nothing starts if highlights are already loaded or no text is selected. On failure the flags
    // stay unchanged, so a later call can retry.
    if (highlightsLoaded.value || reloadKey.value == null) return
    val result = runCatching { stopLoading.start() }
    if (result.isSuccess) {
        reloadToken.value = System.currentTimeMillis()
        ttsTaskVersion.value = 0
        highlightsLoaded.value = true
    }
    if (result.exceptionOrNull() != null) {
        showToast(context, "شروع ضبط صدا ممکن نشد.")
    }
}

/**
 * An unbounded max (Int.MAX_VALUE) stays unbounded. Other bounds shift and clamp at 0: min 10, max
 * 100 with horizontal -20 gives min 0, max 80.
 */
fun offsetConstraints(horizontal: Int, vertical: Int, box: Long): Long {
    val constraints = Constraints(box)
    val minWidth = (constraints.minWidth + horizontal).coerceAtLeast(0)
    var maxWidth = constraints.maxWidth
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth = (maxWidth + horizontal).coerceAtLeast(0)
    }
    val minHeight = (constraints.minHeight + vertical).coerceAtLeast(0)
    var maxHeight = constraints.maxHeight
    if (maxHeight != Int.MAX_VALUE) {
        maxHeight = (maxHeight + vertical).coerceAtLeast(0)
    }
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

@Composable
fun titledDialog(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onDismiss) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Right,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

/**
 * Mask bit 1 defaults horizontal to 0 and bit 2 defaults vertical to 0.
 */
fun offsetConstraintsDefaults(original: Long, horizontal: Int, vertical: Int, defaultMask: Int): Long =
    offsetConstraints(
        if (defaultMask and 1 != 0) 0 else horizontal,
        if (defaultMask and 2 != 0) 0 else vertical,
        original
    )

@Composable
fun SmallIcon(icon: ImageVector) {
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
}

fun openPurchasePage(
    context: Context,
    purchaseBaseUrl: String,
    bookId: String,
    version: Int,
    keyVersion: Int,
    deviceId: String,
    packageName: String,
    marketplace: String,
    returnUrl: String?
) {
    val baseUrl = purchaseBaseUrl.trim()
    // A blank base URL fails here, before any intent is built.
    require(!baseUrl.isBlank()) { "purchaseBaseUrl is empty." }
    val builder = Uri.parse(baseUrl)
        .buildUpon()
        .appendQueryParameter("book_id", bookId)
        .appendQueryParameter("version", version.toString())
        .appendQueryParameter("key_version", keyVersion.toString())
        .appendQueryParameter("device_id", deviceId)
        .appendQueryParameter("package_name", packageName)
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("marketplace", marketplace)
    // return_url is omitted when null or blank.
    if (returnUrl != null && !returnUrl.isBlank()) {
        builder.appendQueryParameter("return_url", returnUrl)
    }
    val uri = builder.build()
    // Activity-not-found errors from startActivity are not caught here and reach the caller.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        })
}

fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Invalid bounds throw IllegalArgumentException before packing.
    require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
    require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
    require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
    return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * The first present, non-null key decides. An unsupported type returns null without trying later
 * keys. Numbers are truncated, so 0.5 counts as false; strings other than "true", "1" or "yes"
 * count as false.
 */
fun optBooleanAny(obj: JSONObject, vararg keys: String): Boolean? {
    for (key in keys) {
        if (!obj.has(key) || obj.isNull(key)) continue
        when (val value = obj.opt(key)) {
            is Boolean -> return value
            is Number -> return value.toInt() != 0
            is String -> return value.equals("true", ignoreCase = true) || value == "1" ||
                value.equals("yes", ignoreCase = true)
            else -> return null
        }
    }
    return null
}

/**
 * Mask bit 2 makes maxWidth unbounded and bit 8 makes maxHeight unbounded; both minimums are
 * always 0.
 */
fun createConstraintsDefaults(maxWidth: Int, maxHeight: Int, defaultMask: Int): Long =
    createConstraints(
        0,
        if (defaultMask and 2 != 0) Int.MAX_VALUE else maxWidth,
        0,
        if (defaultMask and 8 != 0) Int.MAX_VALUE else maxHeight
    )

/**
 * Unlike optBooleanAny, an unparseable or non-finite value falls through to the next key: "abc"
 * under the first key and 2.5 under the second gives 2.5.
 */
fun optFloatAny(obj: JSONObject, vararg keys: String): Float? {
    for (key in keys) {
        if (!obj.has(key) || obj.isNull(key)) continue
        val parsed = when (val value = obj.opt(key)) {
            is Number -> value.toFloat()
            is String -> value.trim().toFloatOrNull()
            else -> null
        }
        if (parsed != null && !parsed.isInfinite() && !parsed.isNaN()) {
            return parsed
        }
    }
    return null
}
