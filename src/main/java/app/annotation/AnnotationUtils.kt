/*
 * Supplies the reader screens with shared helpers, gathered in the companion of an abstract class
 * whose own members look up item keys in an interval list and declare hooks that subclasses must
 * implement. Screen moves run through navigateTo, which keeps a stack of earlier modes in
 * caller-owned states. navigateBack pops that stack, and the annotation, page and refresh helpers
 * each end in navigateTo after asking the ReaderViewModel to reposition. Other groups activate a
 * licence through a cache or the network, copy and name attachment files, and read JSON fields
 * leniently across several candidate keys. The rest pack and clamp layout constraints in a Long,
 * draw page and attachment UI, and cast or write ComposeState and MutableState values.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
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
import app.data.BookConfig
import app.books.PreferencesRepository
import app.books.dataStore
import app.reader.ReaderMode as ScreenMode
import app.reader.BookFileStore
import app.reader.TextSelected
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.notes.VoiceNoteRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Collections
import android.provider.OpenableColumns
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import app.data.NoteAttachmentEntity as AttachmentToolSpec
import app.ui.ContentSection
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.max
import kotlin.math.roundToInt
import app.compose.ComposeState
import app.compose.DerivedState
import app.data.AnnotationEntity as AnnotationTarget
import model.PageSnapshot
import app.data.AnnotationSummary as PageTarget
import app.reader.ReaderMode
import app.reader2.AttachmentItem as RecordedPage
import kotlinx.coroutines.flow.update
import android.util.Base64
import app.license.DeviceInfo
import app.license.LicenseApi
import app.license.LicenseConnectionException
import app.license.LicenseRepository
import b.o_2
import app.books.PreferencesRepository as i_2
import android.graphics.Color
import androidx.activity.ComponentActivity as HostActivity
import app.coroutines.ContextSuspendLambda
import app.coroutines.ReaderSuspendLambda
import java.io.FileOutputStream
import app.compose.SnapshotPolicy
import androidx.compose.runtime.Composer
import app.compose.ComposerUtils
import app.compose.EmptyMarker
import app.ui.EffectKey
import app.functions.ComposableSlot
import app.flow.FlowCollector
import app.flow.FlowInput
import app.flow.FlowMachine
import app.reader2.AttachmentSource
import app.reader2.ConstantSupplier
import app.data.ReaderController as ReaderSettings
import app.reader3.packIntPair
import app.list.ResultList
import app.constraints.ConstraintsUtils
import app.graphics.BoundsRect
import app.graphics.ColorConversions
import app.graphics.ComposeColor
import app.data.PageLayoutMode as LayoutInfo
import app.bridge.FootnoteData
import model.PageSnapshot as SnapshotSource
import app.service.ServiceBuilder
import app.service.ServiceConfig
import app.service.ServiceHolder
import app.sync.QueueNode
import app.sync.QueueState
import app.sync.Waiter
import app.intervals.IntervalList
import app.intervals.ItemPlaceholder
import kotlin.coroutines.coroutineContext
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.compose.getValue
import app.compose.setValue
import app.intervals.content

abstract class AnnotationUtils {
    /**
     * Returns the key for a global item index. It finds the interval that holds the index and asks
     * that interval's key function for a key. When the interval has no key function, or the
     * function returns null, it returns a placeholder built from the global index.
     */
    open fun getKey(index: Int): Any {
        val interval = intervalList().get(index)
        // The key function works on positions inside its own interval. For example, an interval
        // that starts at 10 receives local index 3 for global index 13.
        val localIndex = index - interval.startIndex
        val key = interval.content.key
        if (key != null) {
            val result = key.invoke(localIndex)
            if (result != null) {
                return result
            }
        }
        // A placeholder still gives every index a key, including items whose content supplies
        // none.
        return ItemPlaceholder(index)
    }

    /**
     * The interval list that getKey searches. Subclasses decide where it comes from.
     */
    abstract fun intervalList(): IntervalList

    /**
     * These abstract hooks have no implementation in this class. Subclasses decide how a waiter's
     * links and a queue state's fields are written. Each cas hook reports through its Boolean
     * result whether the update was made.
     */
    abstract fun setNext(
        waiter: Waiter,
        next: Waiter,
    )

    abstract fun setThread(
        waiter: Waiter,
        thread: Thread,
    )

    abstract fun casListeners(
        state: QueueState,
        node: QueueNode,
    ): Boolean

    abstract fun casValue(
        state: QueueState,
        expect: Any?,
        update: Any?,
    ): Boolean

    abstract fun casWaiters(
        state: QueueState,
        expect: Waiter?,
        update: Waiter?,
    ): Boolean

    companion object {
/**
 * This is an unchecked cast of the state's value. A value that is not a List, including null,
 * throws instead of returning.
 */
fun readList(state: MutableState<*>): List<*> = state.value as List<*>

// Fast cube root: bit-level initial guess refined by two Newton iterations.
fun fastCbrt(value: Float): Float {
    // The raw float bits are masked, divided by three and offset, which gives only a rough first
    // estimate. The two steps below do the real work.
    val guess = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // This is a Newton step for x³ = value: g − (g − value/g²)/3. For value 8 and a guess of 2.1,
    // 8/4.41 ≈ 1.814, so the refined value is 2.1 − 0.286/3 ≈ 2.005.
    val refined = guess - (guess - value / (guess * guess)) * 0.33333334f
    // The second identical step roughly squares the remaining relative error, which brings 2.005
    // to about 2.00001 for value 8.
    return refined - (refined - value / (refined * refined)) * 0.33333334f
}

/**
 * An unchecked cast. A non-Boolean or null value throws.
 */
fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * Builds the error text for a value that the saveable registry cannot store. The value is embedded
 * with its toString.
 */
fun saverErrorMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/**
 * Goes back one screen. It pops the last mode from the stack and makes it the current mode.
 * Leaving Search bumps the view model's version once.
 */
fun navigateBack(
    viewModel: ReaderViewModel,
    stack: MutableState<List<ScreenMode>>,
    prev: MutableState<ScreenMode>,
    requestBumpVersion: MutableState<Boolean>
) {
    // With an empty stack there is nowhere to return, so nothing changes, not even the bump flag.
    val it = stack.value.lastOrNull() ?: return
    // The version is bumped only when leaving Search for another mode. requestBumpVersion set to
    // true suppresses that single bump, and the flag is then cleared either way.
    if (prev.value == ScreenMode.Search && it != ScreenMode.Search) {
        if (!requestBumpVersion.value) viewModel.bumpVersion()
        requestBumpVersion.value = false
    }
    // A new list is assigned instead of mutating the old one, so observers of the state see a
    // fresh value.
    stack.value = stack.value.dropLast(1)
    prev.value = it
}

// Reads the platform emoji consistency set via reflection; empty when unavailable or malformed.
fun emojiConsistencySet(): Set<*> {
    // Any reflection failure, whether the class is missing, the method is absent or access is
    // denied, lands in the catch and yields the empty set.
    try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.EMPTY_SET
        // The cast can throw for a non-Set result, and the catch turns that into the empty set
        // too.
        val set = result as Set<*>
        // A single element that is not an IntArray rejects the whole set rather than filtering it.
        for (item in set) {
            if (item !is IntArray) return Collections.EMPTY_SET
        }
        return set
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

/**
 * Switches to newMode and pushes the old mode onto the stack, so navigateBack can return to it.
 * Asking for the mode already shown changes nothing.
 */
@JvmStatic
fun navigateTo(
    viewModel: ReaderViewModel,
    prev: MutableState<ScreenMode>,
    requestBumpVersion: MutableState<Boolean>,
    stack: MutableState<List<ScreenMode>>,
    newMode: ScreenMode
) {
    if (prev.value == newMode) return
    // This is the same Search-exit rule as navigateBack: one version bump unless
    // requestBumpVersion was set, and the flag is always cleared afterwards.
    if (prev.value == ScreenMode.Search && newMode != ScreenMode.Search) {
        if (!requestBumpVersion.value) viewModel.bumpVersion()
        requestBumpVersion.value = false
    }
    // Entering Reader from any other mode re-applies the stored location. The view must be neither
    // loading nor failed, and the pendingUntil time must have passed.
    if (newMode == ScreenMode.Reader && prev.value != ScreenMode.Reader) {
        val current = viewModel.state.value as ReaderState
        val now = System.currentTimeMillis()
        if (!current.isLoading && current.loadError == null && now > current.pendingUntil) {
            val st = viewModel.state.value as ReaderState
            val pagination = st.pagination
            // A page count of 0 becomes 1, so coerceIn always has a valid range.
            val total = pagination.pageCount.coerceAtLeast(1)
            // A pending page wins over the current one and is clamped into range. For example,
            // pendingPage 9 with 5 pages gives page 5, and page 0 gives page 1.
            val targetPage = (st.pendingPage ?: pagination.page).coerceIn(1, total)
            val pendingHref = st.pendingAnchor
            // A pending anchor is passed both as the progress anchor and as the pending href.
            // Otherwise the current anchor id is used as the progress anchor.
            val targetProgress = pendingHref ?: st.currentAnchorId
            viewModel.applyLocation(
                targetPage, total, targetProgress, null, pendingHref,
                st.sectionTitle, st.currentChapter, true, st.locatorJson
            )
        }
    }
    // Pushes the mode being left before replacing it, so the stack always ends with the screen
    // that was shown before this one.
    stack.value = stack.value + prev.value
    prev.value = newMode
}

/**
 * Increments the counter and raises the flag together. showSearchPanel calls it under that name.
 */
fun incrementCounter(value: MutableState<Long>, flag: MutableState<Boolean>) {
    value.value = value.value + 1L
    flag.value = true
}

/**
 * Resets the book's runtime state and settings and then deletes its files. The UI-facing states
 * are cleared first, the reload counter is bumped, the full package is switched off in
 * preferences, and the files are deleted last on the IO dispatcher.
 */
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
    currentValue.value = null
    firstFlag.value = false
    secondFlag.value = false
    firstExtra.value = null
    secondExtra.value = null
    thirdExtra.value = null
    // Incrementing, rather than resetting, gives anything keyed on reloadCounter a new value to
    // react to.
    reloadCounter.value = reloadCounter.value + 1L
    repository.context.dataStore.edit { }
    // This is the private extension below, which writes false to the fullPackageEnabled
    // preference.
    repository.setEnabled(false)
    // The deletion runs on the IO dispatcher, so the caller's context is not blocked by file work.
    withContext(Dispatchers.IO) {
        store.deleteFiles(book)
    }
}

/**
 * Linear interpolation: progress 0 gives from and 1 gives to. The result is not clamped. For
 * example, 10 to 20 at 0.25 gives 12.5, and at 1.5 gives 25.
 */
fun lerp(from: Float, to: Float, progress: Float): Float =
    progress * to + (1 - progress) * from

fun showToast(activity: ComponentActivity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/**
 * The difference is scaled in double precision and rounded half up. For example, 3 to 8 at 0.5
 * gives 3 + round(2.5) = 6.
 */
fun lerpInt(progress: Float, from: Int, to: Int): Int =
    from + Math.round((to - from).toDouble() * progress).toInt()

/**
 * Stamps a start time and clears the loading flag. The time comes from System.nanoTime, so it is
 * monotonic nanoseconds rather than wall-clock milliseconds.
 */
fun resetTimestamp(startTime: MutableState<Long>, needsLoading: MutableState<Boolean>, viewModel: State<ReaderState>) {
    startTime.value = System.nanoTime()
    needsLoading.value = false
    val currentPage = viewModel.value.pagination.page
    val isPaginated = viewModel.value.ready
}

/**
 * Returns a fixed-size one-element list, so callers cannot add to it or remove from it.
 */
fun singletonListOf(value: Any?): List<Any?> =
    Collections.singletonList(value)

/**
 * Starts the voice recorder once, when a selection exists. On success it records the start time
 * and resets the task version. On failure it shows a toast.
 */
fun loadDownloadedFile(
    context: ComponentActivity,
    highlightsLoaded: MutableState<Boolean>,
    reloadKey: MutableState<TextSelected?>,
    reloadToken: MutableState<Long>,
    ttsTaskVersion: MutableState<Int>,
    stopLoading: VoiceNoteRecorder
) {
    // Returns early if recording already began or if no text is selected, so a repeated tap cannot
    // start a second session.
    if (highlightsLoaded.value || reloadKey.value == null) return
    // runCatching turns any exception from start() into a failure result instead of letting it
    // escape to the UI.
    val result = runCatching { stopLoading.start() }
    if (result.isSuccess) {
        reloadToken.value = System.currentTimeMillis()
        ttsTaskVersion.value = 0
        highlightsLoaded.value = true
    }
    // The failure branch only shows a message and leaves every state untouched.
    if (result.exceptionOrNull() != null) {
        showToast(context, "شروع ضبط صدا ممکن نشد.")
    }
}

/**
 * Shifts every bound of a packed Constraints value by the offsets and floors each at 0. For
 * example, width 10..100 shifted by −20 becomes 0..80.
 */
fun offsetConstraints(horizontal: Int, vertical: Int, box: Long): Long {
    val constraints = Constraints(box)
    val minWidth = (constraints.minWidth + horizontal).coerceAtLeast(0)
    var maxWidth = constraints.maxWidth
    // An unbounded maximum stays unbounded, because adding an offset to Int.MAX_VALUE would
    // overflow.
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth = (maxWidth + horizontal).coerceAtLeast(0)
    }
    val minHeight = (constraints.minHeight + vertical).coerceAtLeast(0)
    var maxHeight = constraints.maxHeight
    if (maxHeight != Int.MAX_VALUE) {
        maxHeight = (maxHeight + vertical).coerceAtLeast(0)
    }
    // Shifting min and max by the same amount keeps max ≥ min, and clamping both at 0 preserves
    // that, so the checks in createConstraints hold.
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Draws a header row with a close button on the left and a right-aligned title that fills the
 * remaining width.
 */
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
        // The icon has no content description, so screen readers announce only the button.
        IconButton(onClick = onDismiss) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        // The weight gives the title all the width left after the button and the 12dp spacing.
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
 * Each set bit in defaultMask replaces an offset with 0: bit 1 for horizontal and bit 2 for
 * vertical. A mask of 3 rebuilds the constraints unchanged.
 */
fun offsetConstraintsDefaults(original: Long, horizontal: Int, vertical: Int, defaultMask: Int): Long =
    offsetConstraints(
        if (defaultMask and 1 != 0) 0 else horizontal,
        if (defaultMask and 2 != 0) 0 else vertical,
        original
    )

/**
 * An 18dp icon without a content description.
 */
@Composable
fun SmallIcon(icon: ImageVector) {
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
}

/**
 * Opens the purchase page in a browser. It appends the book, version, key, device, package and
 * marketplace parameters to the trimmed base URL.
 */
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
    // A blank base URL fails with IllegalArgumentException before any Uri is built.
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
    // return_url is added only when it is non-blank. It is passed untrimmed.
    if (returnUrl != null && !returnUrl.isBlank()) {
        builder.appendQueryParameter("return_url", returnUrl)
    }
    val uri = builder.build()
    // startActivity throws ActivityNotFoundException when no app can handle the VIEW intent. This
    // method does not catch it.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        })
}

/**
 * Validates the four bounds and then packs them into a Long. Negative maxima are caught by the
 * first two checks when min is 0.
 */
fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
    require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
    // The ordering checks run before the non-negative check. Width −5..−10 therefore reports the
    // order error, not the negative one.
    require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
    return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Reads the first key that is present and non-null as a Boolean. Numbers are true when their
 * integer part is non-zero, and strings are true for true, yes or 1.
 */
fun optBooleanAny(obj: JSONObject, vararg keys: String): Boolean? {
    for (key in keys) {
        // Missing and explicit-null keys are skipped, so later keys are tried.
        if (!obj.has(key) || obj.isNull(key)) continue
        // The first usable key decides the result. Any other string gives false, and an
        // unsupported type such as an array returns null without trying later keys. For example,
        // {"a":"no","b":true} read with keys a, b gives false.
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
 * Builds constraints with both minimums at 0. Mask bit 2 makes the width unbounded, and mask bit 8
 * makes the height unbounded.
 */
fun createConstraintsDefaults(maxWidth: Int, maxHeight: Int, defaultMask: Int): Long =
    createConstraints(
        0,
        if (defaultMask and 2 != 0) Int.MAX_VALUE else maxWidth,
        0,
        if (defaultMask and 8 != 0) Int.MAX_VALUE else maxHeight
    )

/**
 * Reads the first key that is present and non-null and that parses to a finite float. Unlike
 * optBooleanAny, a value that fails to parse falls through to the next key.
 */
fun optFloatAny(obj: JSONObject, vararg keys: String): Float? {
    for (key in keys) {
        if (!obj.has(key) || obj.isNull(key)) continue
        val parsed = when (val value = obj.opt(key)) {
            is Number -> value.toFloat()
            is String -> value.trim().toFloatOrNull()
            else -> null
        }
        // NaN and infinite results are skipped, which lets a later key supply the value. For
        // example, {"a":"x","b":" 2.5 "} gives 2.5.
        if (parsed != null && !parsed.isInfinite() && !parsed.isNaN()) {
            return parsed
        }
    }
    return null
}

    // Uses the provider's display name, falling back to the last path segment.
    fun getDisplayName(context: Context, uri: Uri): String {
        // The last path segment is already decoded, so an encoded slash leaves a path. Cutting
        // after the last '/' keeps only the name: a segment of a/b.pdf gives b.pdf. A blank result
        // becomes reader-attachment.
        val fallbackName = uri.lastPathSegment?.substringAfterLast('/').orEmpty().ifBlank { "reader-attachment" }
        // A failing query, a null cursor, an empty cursor or a missing column all give an empty
        // string, and the ifBlank turns that into the fallback.
        return runCatching {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst() && nameIndex >= 0) {
                    cursor.getString(nameIndex).orEmpty()
                } else {
                    ""
                }
            }.orEmpty()
        }.getOrDefault("").ifBlank { fallbackName }
    }

    /**
     * A full-width text button inside a ContentSection.
     */
    @Composable
    fun ActionSection(text: String, onClick: () -> Unit) {
        ContentSection(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = text)
            }
        }
    }

    /**
     * Returns the provider's reported size in bytes. It returns null when the query throws or
     * finds no cursor or row, when the column is missing, or when the size is null.
     */
    fun getFileSize(context: Context, uri: Uri): Long? {
        return runCatching {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (cursor.moveToFirst() && sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    cursor.getLong(sizeIndex)
                } else {
                    null
                }
            }
        }.getOrNull()
    }

    /**
     * Shows read progress as a bar and, optionally, as percent and page labels. The !! operators
     * throw if either page value is null.
     */
    @Composable
    fun PageIndicator(currentPage: Int?, totalPages: Int?, modifier: Modifier, showPageSlider: Boolean) {
        // The total is at least 1 and the current page is kept within 1..total, so the division
        // below cannot be by zero.
        val safeTotalPages = totalPages!!.coerceAtLeast(1)
        val safeCurrentPage = currentPage!!.coerceIn(1, safeTotalPages)
        // An integer percent rounded down: page 37 of 200 gives 3700 / 200 = 18.
        val progress = progressPercent(safeCurrentPage, safeTotalPages)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Forcing right-to-left makes the bar fill from the right edge, whatever the
            // surrounding layout direction is.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                LinearProgressIndicator(
                    progress = { safeCurrentPage / safeTotalPages.toFloat() },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            if (showPageSlider) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$progress٪",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        text = "صفحه $safeCurrentPage از $safeTotalPages",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Right,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }

    // Shows the image attachments that belong to the same owner as the given attachment.
    fun loadImageAttachments(
        imageMap: Map<String, List<AttachmentToolSpec>>,
        context: ComponentActivity,
        images: MutableState<List<AttachmentToolSpec>>,
        selectedImageId: MutableState<String?>,
        spec: AttachmentToolSpec
    ) {
        // Only attachments of type image whose path is an existing regular file are kept. A
        // missing owner id yields an empty list.
        val imageFiles = imageMap[spec.ownerId].orEmpty()
            .filter { file -> file.type == "image" && File(file.path).isFile }

        // With no usable image, a toast is shown and both states keep their previous values.
        if (imageFiles.isEmpty()) {
            showToast(context, "تصویر پیوست پیدا نشد.")
            return
        }

        // The list is replaced before the selection, and the selection is the given attachment's
        // id.
        images.value = imageFiles
        selectedImageId.value = spec.id
    }

    /**
     * Returns a 16-character lowercase hex id made from the first 8 bytes of the SHA-256 of the
     * string's UTF-8 bytes.
     */
    fun computeShortHash(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(value.toByteArray())
        // %02x pads single digits and prints negative bytes as their unsigned value, so every byte
        // adds exactly two characters.
        return bytes.take(8).joinToString("") { "%02x".format(it) }
    }

    /**
     * A page slider with optional labels. Dragging updates only the local value, and
     * onPageSelected receives the rounded page once the drag ends.
     */
    @JvmStatic
    @Composable
    fun PageSelector(
        currentPage: Int?,
        totalPage: Int?,
        pendingNavigation: Boolean,
        onPageSelected: (Int) -> Unit,
        modifier: Modifier,
        showPageSlider: Boolean
    ) {
        val safeTotalPages = totalPage!!.coerceAtLeast(1)
        // The slider's upper end is at least 2, so a one-page book still gets a non-empty range of
        // 1..2.
        val sliderMax = safeTotalPages.coerceAtLeast(2).toFloat()
        val safeCurrentPage = currentPage!!.coerceIn(1, safeTotalPages)
        val progress = progressPercent(safeCurrentPage, safeTotalPages)
        // The remembered value is recreated when the page count changes, and the effect below
        // re-syncs it when the current page changes from outside.
        val sliderValue = remember(safeTotalPages) { mutableFloatStateOf(safeCurrentPage.toFloat()) }
        // If the current page changes during a drag, this effect overwrites the dragged position.
        LaunchedEffect(safeCurrentPage, safeTotalPages) {
            sliderValue.floatValue = safeCurrentPage.toFloat()
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showPageSlider) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$progress٪ مطالعه شده",
                        color = if (pendingNavigation) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The label follows the slider while dragging, so it can show a page that has
                    // not been selected yet.
                    Text(
                        text = "صفحه ${sliderValue.floatValue.roundToInt().coerceIn(1, safeTotalPages)} از $safeTotalPages",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Right,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // onValueChangeFinished rounds and clamps before reporting. On a one-page book, a
                // drag to 1.7 rounds to 2 and is clamped back to 1.
                Slider(
                    value = sliderValue.floatValue,
                    onValueChange = { sliderValue.floatValue = it },
                    onValueChangeFinished = {
                        onPageSelected(sliderValue.floatValue.roundToInt().coerceIn(1, safeTotalPages))
                    },
                    valueRange = 1f..sliderMax,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * Each edge is rounded half up on its own. For example, left 1.5 becomes 2 and right 10.4
     * becomes 10.
     */
    fun toIntRect(rect: Rect): IntRect {
        return IntRect(
            Math.round(rect.left),
            Math.round(rect.top),
            Math.round(rect.right),
            Math.round(rect.bottom)
        )
    }

    /**
     * A card showing a name, a path and, when given, an image path. Its action button is disabled
     * while isPlaying is true.
     */
    @Composable
    fun AttachmentScreen(
        name: String,
        path: String,
        imagePath: String?,
        onEdit: () -> Unit,
        description: String,
        isPlaying: Boolean
    ) {
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Row(
                modifier = Modifier.padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = name,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = path,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (imagePath != null) {
                        Text(
                            text = imagePath,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Disabling the button while playing blocks edits during playback.
                TextButton(onClick = onEdit, enabled = !isPlaying) {
                    Text(text = description)
                }
            }
        }
    }

    /**
     * A list entry for an attachment. The name turns primary-coloured while playing, and the
     * optional lines appear only when their inputs are present.
     */
    @Composable
    fun AttachmentItem(
        isPlaying: Boolean,
        hasNote: Boolean,
        showOptions: Boolean,
        progress: Float?,
        name: String,
        path: String,
        imageCount: Int,
        offset: Int,
        imagePath: String?,
        description: String
    ) {
        ContentSection(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = name,
                    color = if (isPlaying) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = path,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (hasNote) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                if (imagePath != null) {
                    Text(
                        text = imagePath,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Shown as "offset / imageCount" exactly as passed, with no clamping.
                Text(
                    text = "$offset / $imageCount",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                // The progress bar needs both showOptions and a non-null progress.
                if (showOptions && progress != null) {
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }

    // Reduces both radii by the given amount without letting them go negative.
    fun shrinkCornerRadius(value: Float, cornerRadius: CornerRadius): CornerRadius {
        // For example, radius (10, 4) shrunk by 6 becomes (4, 0).
        return CornerRadius(max(0.0f, cornerRadius.x - value), max(0.0f, cornerRadius.y - value))
    }

    // Starts the block as a cancellable coroutine; a failure while starting is reported to the completion and rethrown.
    fun <R, T> startCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        try {
            // The coroutine is created without running. intercepted() wraps it with the dispatcher
            // taken from the completion's context before it is handed on.
            val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            w6.a_2.h(Unit, continuation)
        } catch (e: Throwable) {
            // The completion receives the failure so that anything waiting on it is resumed. The
            // exception is also rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

// Helpers that move the reader between pages and annotations and that reset or refresh its state.
  public fun resetState(
    voiceNoteRecorder: VoiceNoteRecorder,
    isRecordingState: ComposeState<Boolean>,
    recordingDurationMsState: ComposeState<Long>,
    playbackProgressState: ComposeState<Int>,
    recordingFileState: ComposeState<File?>,
    recordedSegmentsState: ComposeState<List<RecordedPage>>,
  ) {
    // The recorder is stopped first. Then the flags and counters are reset, and the current file
    // and every segment file are deleted before their states are emptied.
    voiceNoteRecorder.stop()

    isRecordingState.setValue(false)
    recordingDurationMsState.setValue(0L)
    playbackProgressState.setValue(0)

    // The delete results are ignored. Segments whose file is null are skipped.
    recordingFileState.getValue()?.delete()
    recordingFileState.setValue(null)
    recordedSegmentsState.getValue().forEach { segment -> segment.file?.delete() }
    recordedSegmentsState.setValue(emptyList())
  }

  /**
   * Jumps to an annotation. It clears the view model's results and pending work, picks the best
   * page, anchor and quote, then switches to Reader. pendingNavigation fills navigateTo's
   * requestBumpVersion role, and presentedPageResult is its mode stack.
   */
  public fun navigateToAnnotation(
    viewModel: ReaderViewModel,
    isLoading: ComposeState<Boolean>,
    readerMode: ComposeState<ReaderMode>,
    pendingNavigation: ComposeState<Boolean>,
    presentedPageResult: ComposeState<List<ReaderMode>>,
    target: AnnotationTarget,
  ) {
    viewModel.bumpVersion()
    viewModel.resetResults()
    viewModel.clearPending()

    val pdf = target.sourcePageNumber
    val quote = target.quote
    val quoteNormalized = target.normalizedQuote
    val cfi = target.blockId
    val dataCfi = target.anchor
    val page = target.page

    // The source page number, when present, is truncated to an Int and wins over the annotation's
    // page.
    val targetPage = pdf?.toInt() ?: page
    // The data anchor wins over the block id. Both may be null.
    val resolvedCfi = dataCfi ?: cfi
    // Quotes shorter than 2 characters are dropped. A 1-character normalized quote falls back to
    // the raw quote, and if that is also short the quote is null.
    val resolvedQuote = quoteNormalized?.takeIf { it.length >= 2 }
      ?: quote.takeIf { it.length >= 2 }
    // Without a stored target reference, build one from the annotation's fields.
    val resolvedTargetRef = target.targetRefJson?.trim()?.takeIf { it.isNotEmpty() }
      ?: runCatching {
        // When no stored target reference exists, one is built from the annotation's fields. A
        // positive source page is written as both sourcePageNumber and pageNumber.
        JSONObject().apply {
          val sourcePage = target.sourcePageNumber?.toInt()?.takeIf { it > 0 }
          if (sourcePage != null) {
            put("sourcePageNumber", sourcePage)
            put("pageNumber", sourcePage)
          }
          // A non-positive page is left out.
          target.page.takeIf { it > 0 }?.let { put("page", it) }
          cfi?.takeIf(String::isNotBlank)?.let {
            put("blockId", it)
            put("anchor", it)
          }
          // blockId first fills both blockId and anchor, and a non-blank data anchor then
          // overwrites anchor. For example, block p12 with anchor c3 yields blockId p12 and anchor
          // c3.
          dataCfi?.takeIf(String::isNotBlank)?.let { put("anchor", it) }
          quoteNormalized?.takeIf(String::isNotBlank)?.let { put("normalizedQuote", it) }
          if (quote.isNotBlank()) put("quote", quote)
          target.contextBefore?.takeIf(String::isNotBlank)?.let { put("contextBefore", it) }
          target.contextAfter?.takeIf(String::isNotBlank)?.let { put("contextAfter", it) }
          target.startOffset?.let { put("startOffset", it.toInt()) }
          target.endOffset?.let { put("endOffset", it.toInt()) }
          // A source marker is always added, so a built reference is never an empty object.
          put("source", "android-annotation-navigation-fallback")
        }.toString().takeIf { it != "{}" }
      }.getOrNull()

    // The raw block id is passed alongside the resolved anchor, so the view model receives both.
    viewModel.navigateToTarget(
      targetPage,
      target.blockId,
      resolvedCfi,
      resolvedQuote,
      resolvedTargetRef,
    )
    setBooleanState(isLoading, false)
    // Navigation runs last, after the view model has its target. If the mode is already Reader,
    // navigateTo does nothing.
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }

  // Unifies Arabic yeh and kaf with their Persian forms, strips diacritics and
  // zero-width marks, and collapses punctuation and whitespace into single spaces.
  public fun normalizeText(value: String?): String {
    // null becomes an empty string. For example, "كتاب،  مي" becomes "کتاب می": the Arabic letters
    // are swapped, the comma turns into a space, and the run of spaces collapses.
    return (value ?: "")
      .replace('\u064A', '\u06CC')
      .replace('\u0643', '\u06A9')
      .replace(Regex("[\\u064B-\\u065F\\u0670]"), "")
      .replace(Regex("[\\u200c\\u200e\\u200f]"), " ")
      .replace(Regex("[\\p{Punct}\u060c\u061b\u061f:\uff1a\\-\u2013\u2014\u0640]+"), " ")
      .replace(Regex("\\s+"), " ")
      .trim()
  }

  /**
   * Jumps to a page result using only its page and stored target reference. It then switches to
   * Reader in the same way as navigateToAnnotation.
   */
  public fun navigateToPage(
    viewModel: ReaderViewModel,
    isLoading: ComposeState<Boolean>,
    readerMode: ComposeState<ReaderMode>,
    pendingNavigation: ComposeState<Boolean>,
    presentedPageResult: ComposeState<List<ReaderMode>>,
    target: PageTarget,
  ) {
    viewModel.resetResults()
    viewModel.clearPending()
    viewModel.bumpVersion()
    // No block, anchor or quote is sent, so positioning relies on the page and the reference
    // alone.
    viewModel.navigateToTarget(
      target.page,
      null,
      null,
      null,
      target.targetRefJson,
    )
    setBooleanState(isLoading, false)
    // The same state mapping as in navigateToAnnotation: readerMode is the current mode,
    // pendingNavigation the bump flag, and presentedPageResult the stack.
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }

  /**
   * Moves to a page within 1..visiblePageIndex. visiblePageIndex serves as the page count, as
   * goToPage and refreshReader pass it. A page beyond the preview limit is refused while
   * shouldShowPage is false.
   */
  public fun scrollToPage(
    visiblePageIndex: Int,
    viewModel: ReaderViewModel,
    bookConfig: BookConfig,
    shouldShowPage: DerivedState<Boolean>,
    shouldScrollToTop: ComposeState<Boolean>,
    targetPage: Int,
  ) {
    val displayStart = 1
    // The upper bound is at least 1, so coerceIn always has a valid range. For example, target 0
    // with 120 pages resolves to 1.
    val displayEnd = if (visiblePageIndex < displayStart) displayStart else visiblePageIndex

    val resolvedTarget = targetPage.coerceIn(displayStart, displayEnd)

    // The visible-page override is cleared before the gate, so it is cleared even when the move is
    // refused.
    viewModel._state.update { (it as ReaderState).copy(visiblePage = null) }

    // For example, with 120 pages, a preview limit of 20, target 50 and shouldShowPage false, the
    // flag is raised and no location is applied.
    if (!getDerivedBoolean(shouldShowPage) && resolvedTarget > bookConfig.previewPageLimit) {
      setFlagState(shouldScrollToTop, true)
      return
    }

    setFlagState(shouldScrollToTop, false)
    // This recomputes the same upper bound as displayEnd. scrollTarget therefore equals
    // resolvedTarget.
    val safeEnd = if (visiblePageIndex < 1) 1 else visiblePageIndex

    val scrollTarget = targetPage.coerceIn(1, safeEnd)

    // Only the page, the total and the trailing true are passed. All anchor and title fields are
    // null.
    viewModel.applyLocation(scrollTarget, safeEnd, null, null, null, null, null, true, null)
  }

  /**
   * Re-applies the reader's page and then switches to Reader. The last saved snapshot's page is
   * preferred over the current pagination page.
   */
  public fun refreshReader(
    lastSavedReadPagePresentationIndex: ComposeState<PageSnapshot?>,
    readerState: ComposeState<ReaderState>,
    readerMode: ComposeState<ReaderMode>,
    hydrationStartedAtMillis: ComposeState<Long>,
    hasCurrentPageBeenSaved: ComposeState<Boolean>,
    totalMediaPageCount: Int,
    viewModel: ReaderViewModel,
    bookConfig: BookConfig,
    shouldShowPage: ComposeState<Boolean>,
    shouldScrollToTop: ComposeState<Boolean>,
    pendingNavigation: ComposeState<Boolean>,
    presentedPageResult: ComposeState<List<ReaderMode>>,
  ) {
    // A missing snapshot falls back to the pagination page. Values below 1 become 1.
    val currentPage = (lastSavedReadPagePresentationIndex.getValue()?.page
      ?: readerState.getValue().pagination.page)
      .coerceAtLeast(1)
    // The timestamp and saved flag are reset only while Reader is repositioning.
    if (readerMode.getValue() == ReaderMode.Reader && readerState.getValue().repositioning) {
      resetTimestamp(
        hydrationStartedAtMillis,
        hasCurrentPageBeenSaved,
        readerState,
      )
    }
    // This can refuse the move and raise shouldScrollToTop, as scrollToPage describes. The mode
    // switch below runs either way.
    scrollToPage(totalMediaPageCount, viewModel, bookConfig, shouldShowPage, shouldScrollToTop, currentPage)
    // If the mode is already Reader, this does nothing, so no mode is pushed onto the stack.
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }

/**
 * Activates a licence. A valid cached key is used when allowed. Otherwise a key is requested from
 * the API and stored, and a null key clears the activation. isLoading is true for the whole call.
 */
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
    // The finally block resets the loading flag on every path, including the early return and both
    // catches.
    setLoading(isLoading, true)
    try {
        // A still valid cached license is reused unless the cache is skipped.
        if (!skipCache && withContext(Dispatchers.IO) { repository.hasValidCache(device, licenseCode) }) {
            // A null cached key keeps the key already shown, but the licence is still marked
            // active.
            val cachedKey = withContext(Dispatchers.IO) { repository.cachedKey(device, licenseCode) }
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

        // The network call runs on the IO dispatcher. A LicenseConnectionException goes to the
        // first catch, and any other Exception goes to the second.
        val keyBytes = withContext(Dispatchers.IO) { api.requestLicenseKey(device, licenseCode) }
        if (keyBytes != null) {
            // The key bytes are stored and shown as single-line Base64, with no line breaks.
            val encodedKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
            repository.saveActivation(device.id, device.sdkInt, device.versionCode, licenseCode, encodedKey)
            licenseKey.value = encodedKey
            repository.setActive(true)
            errorText.value = null
            warningText.value = null
            refreshVersion.value = refreshVersion.value + 1L
            if (showMessages) {
                showMessage(activity, "\u0644\u0627\u06cc\u0633\u0646\u0633 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0641\u0639\u0627\u0644 \u0634\u062f.")
            }
        } else {
            // A null key is treated as a refusal, and the stored activation and full package
            // setting are cleared.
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
        // Neither catch branch touches the repository or the licence states. A failure only
        // produces an optional message.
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

        // The names KbfReaderEventHandler calls, handing on to the functions above.
        @JvmStatic
        fun goToPage(visiblePageIndex: Int, viewModel: ReaderViewModel, bookConfig: BookConfig, shouldShowPage: DerivedState<Boolean>, shouldScrollToTop: ComposeState<Boolean>, targetPage: Int) =
            scrollToPage(visiblePageIndex, viewModel, bookConfig, shouldShowPage, shouldScrollToTop, targetPage)

        /**
         * These names forward unchanged to the helpers above, so both sets of names behave the
         * same.
         */
        @JvmStatic
        fun returnToScreen(viewModel: ReaderViewModel, prev: MutableState<ScreenMode>, requestBumpVersion: MutableState<Boolean>, stack: MutableState<List<ScreenMode>>, newMode: ScreenMode) =
            navigateTo(viewModel, prev, requestBumpVersion, stack, newMode)

        @JvmStatic
        fun resetNoteEditor(voiceNoteRecorder: VoiceNoteRecorder, isRecordingState: ComposeState<Boolean>, recordingDurationMsState: ComposeState<Long>, playbackProgressState: ComposeState<Int>, recordingFileState: ComposeState<File?>, recordedSegmentsState: ComposeState<List<RecordedPage>>) =
            resetState(voiceNoteRecorder, isRecordingState, recordingDurationMsState, playbackProgressState, recordingFileState, recordedSegmentsState)

        /**
         * Bumps the counter and raises the flag through incrementCounter.
         */
        @JvmStatic
        fun showSearchPanel(value: MutableState<Long>, flag: MutableState<Boolean>) = incrementCounter(value, flag)

        @JvmStatic
        fun normalizeTitle(value: String?): String = normalizeText(value)

        @JvmStatic
        fun firstFloat(obj: JSONObject, vararg keys: String): Float? = optFloatAny(obj, *keys)

        @JvmStatic
        fun firstBoolean(obj: JSONObject, vararg keys: String): Boolean? = optBooleanAny(obj, *keys)

        /**
         * setTocVisibility and setHintVisibility both just write the value. The different setters
         * they call do the same thing.
         */
        @JvmStatic
        fun setTocVisibility(state: ComposeState<in Boolean>, value: Boolean) = setBooleanState(state, value)

        @JvmStatic
        fun setHintVisibility(state: ComposeState<in Boolean>, value: Boolean) = setFlagState(state, value)

        /**
         * createListBuilder gives a fresh buffer. build seals it and returns the shared EMPTY list
         * when nothing was added.
         */
        @JvmStatic
        fun createListBuilder(): ResultList = createDefaultBuffer()

        @JvmStatic
        fun build(list: ResultList): ResultList = finishOrEmpty(list)

        /**
         * The first present, non-null key whose value is a string or a number, trimmed; a blank value
         * falls through to the next key.
         */
        @JvmStatic
        fun firstString(obj: JSONObject, vararg keys: String): String? {
            for (key in keys) {
                if (!obj.has(key) || obj.isNull(key)) continue
                val value = obj.opt(key)
                // Numbers are turned into text: 42 gives "42" and 4.0 gives "4.0". A Boolean or an
                // object becomes empty text and falls through to the next key.
                val text = if (value is String || value is Number) value.toString().trim() else ""
                if (text.isNotEmpty()) return text
            }
            return null
        }

        /**
         * Like optFloatAny: a number (truncated) or an integer string; anything else falls through to
         * the next key.
         */
        @JvmStatic
        fun firstInt(obj: JSONObject, vararg keys: String): Int? {
            for (key in keys) {
                if (!obj.has(key) || obj.isNull(key)) continue
                // A number is truncated, so 2.9 gives 2. The string "2.9" fails toIntOrNull and
                // falls through to the next key.
                val parsed = when (val value = obj.opt(key)) {
                    is Number -> value.toInt()
                    is String -> value.trim().toIntOrNull()
                    else -> null
                }
                if (parsed != null) return parsed
            }
            return null
        }

        // Page progress in whole percent, rounded down.
        private fun progressPercent(currentPage: Int, totalPages: Int): Int = currentPage * 100 / totalPages

        /**
         * Sets the loading flag that activateLicense raises at its start and lowers in its finally
         * block.
         */
        private fun setLoading(isLoading: MutableState<Boolean>, value: Boolean) {
            isLoading.value = value
        }

        /**
         * Shows a licence message as a short toast on the given activity.
         */
        private fun showMessage(activity: o_2, message: String) = showToast(activity, message)

        // The full package's switch among the app's settings: a rejected or refused licence turns it off.
        private suspend fun PreferencesRepository.setEnabled(enabled: Boolean) {
            context.dataStore.edit { it[booleanPreferencesKey("fullPackageEnabled")] = enabled }
        }

        // The server gave no key: the stored activation is dropped and the app stays on the free package.
        private suspend fun handleMissingLicenseKey(
            repository: LicenseRepository,
            licenseKey: MutableState<String>,
            licenseType: MutableState<String?>,
            expiresAt: MutableState<String?>,
            activatedAt: MutableState<String?>,
            errorText: MutableState<String?>,
            warningText: MutableState<String?>,
            refreshVersion: MutableState<Long>,
            settings: i_2,
            device: DeviceInfo
        ) {
            // The repository is cleared and marked inactive before the settings and UI states, and
            // refreshVersion is bumped so anything keyed on it sees a change.
            repository.clearActivation(device)
            repository.setActive(false)
            settings.setEnabled(false)
            licenseKey.value = ""
            licenseType.value = null
            expiresAt.value = null
            activatedAt.value = null
            errorText.value = null
            warningText.value = null
            refreshVersion.value = refreshVersion.value + 1L
        }
        /**
         * Copies the attachment into app-private storage under the book's folder. Each file gets a
         * timestamped name that cannot collide with an existing file, and the created File is
         * returned.
         */
        @JvmStatic
        fun saveAttachment(
            context: HostActivity,
            bookUid: String,
            source: AttachmentSource,
        ): File {
            // Characters other than ASCII letters and digits, dot, underscore, hyphen, space and
            // the listed Arabic-script range become underscores. The name is cut to 80 characters,
            // and a blank result becomes attachment. For example, "my file?.pdf" becomes "my
            // file_.pdf".
            val safeName = source.fileName.replace(Regex("[^A-Za-z0-9._\\-\u0622-\u06cc ]"), "_").take(80).ifBlank { "attachment" }
            // The extension is the text after the last dot. A name with no dot, or one ending in a
            // dot, has no extension.
            val extension = safeName.substringAfterLast('.', "").takeIf { it.isNotBlank() }
            // ".pdf" leaves an empty base name, which becomes attachment with extension pdf.
            val basename = safeName.substringBeforeLast('.', safeName).ifBlank { "attachment" }
            // mkdirs creates any missing parent folders. Its result is not checked.
            val directory = File(context.filesDir, "reader_notes/$bookUid/${source.folderName}").apply { mkdirs() }
            // The name starts with the current millisecond time, then the base name and the
            // extension.
            var target =
                File(
                    directory,
                    "${System.currentTimeMillis()}_$basename${extension?.let { ".$it" }.orEmpty()}",
                )
            var duplicate = 1
            // On a clash, a counter suffix (_1, _2 and so on) is added with a fresh timestamp
            // until the name is free.
            while (target.exists()) {
                target =
                    File(
                        directory,
                        "${System.currentTimeMillis()}_${basename}_$duplicate${extension?.let { ".$it" }.orEmpty()}",
                    )
                duplicate++
            }
            // A provider that returns no stream causes an IllegalArgumentException before any file
            // is created.
            val inputStream =
                context.contentResolver.openInputStream(source.uri)
                    ?: throw IllegalArgumentException("attachment input stream is null")
            // use closes both streams even if the copy throws.
            inputStream.use { input ->
                FileOutputStream(target).use { output ->
                    input.copyTo(output)
                }
            }
            return target
        }

        /**
         * Valid indexes are 0..size−1. For a 3-element list, index 3 throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkIndex(
            index: Int,
            list: List<*>,
        ) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Checks a half-open range [fromIndex, toIndex). toIndex may equal the list size.
         */
        @JvmStatic
        fun checkRangeIndexes(
            list: List<*>,
            fromIndex: Int,
            toIndex: Int,
        ) {
            val size = list.size
            // Order is checked first, so (5, 2) throws IllegalArgumentException even when both
            // indexes are outside the list.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).",
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * setBooleanState, assignBoolean, setFlagValue and setFlagState each just write the value
         * into the state.
         */
        @JvmStatic
        fun setBooleanState(
            state: ComposeState<in Boolean>,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun assignBoolean(
            state: ComposeState<in Boolean>,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        /**
         * These getters are unchecked casts of the state's value. A wrong type or a null for a
         * non-null result throws instead of returning a default.
         */
        @JvmStatic
        fun getBooleanState(
            state: ComposeState<*>,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun setFlagValue(
            state: ComposeState<in Boolean>,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun getFlagValue(
            state: ComposeState<*>,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun setFlagState(
            state: ComposeState<in Boolean>,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun getFlagState(
            state: ComposeState<*>,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun getStringState(
            state: ComposeState<*>,
        ): String = state.getValue() as String

        /**
         * Any Number is accepted here, so an Int state reads as a Long. getNullableLongState below
         * needs a real Long or null.
         */
        @JvmStatic
        fun getLongState(
            state: ComposeState<*>,
        ): Long = (state.getValue() as Number).toLong()

        @JvmStatic
        fun getIntState(
            state: ComposeState<*>,
        ): Int = (state.getValue() as Number).toInt()

        /**
         * A stored Int is not a Long, so this cast throws for it.
         */
        @JvmStatic
        fun getNullableLongState(
            state: ComposeState<*>,
        ): Long? = state.getValue() as Long?

        @JvmStatic
        fun getListState(
            state: ComposeState<*>,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getSettingsState(
            state: ComposeState<*>,
        ): ReaderSettings = state.getValue() as ReaderSettings

        @JvmStatic
        fun getListValue(
            state: ComposeState<*>,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getDerivedBoolean(
            state: DerivedState<*>,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun getDerivedState(
            state: DerivedState<*>,
        ): ReaderState = state.getValue() as ReaderState

        @JvmStatic
        fun getItemListState(
            state: ComposeState<*>,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getSnapshotState(
            state: ComposeState<*>,
        ): SnapshotSource = state.getValue() as SnapshotSource

        @JvmStatic
        fun getMeasureRecord(
            state: ComposeState<*>,
        ): TextSelected = state.getValue() as TextSelected

        @JvmStatic
        fun getLocalState(
            state: ComposeState<*>,
        ): FootnoteData = state.getValue() as FootnoteData

        @JvmStatic
        fun getLayoutState(
            state: ComposeState<*>,
        ): LayoutInfo = state.getValue() as LayoutInfo

        /**
         * Remembers a Boolean state that starts false and an effect that receives that state. It
         * returns the state, so the effect can change it.
         */
        @JvmStatic
        fun rememberMutableState(
            source: EffectKey,
            composer: Composer,
            changed: Int,
        ): ComposeState<Any?> {
            // The composer's remembered slots are read in order: first the state, then the effect.
            // This order must stay the same on every composition.
            var remembered = composer.rememberedValue()
            val empty = EmptyMarker.EMPTY
            if (remembered === empty) {
                remembered = ComposerUtils.mutableStateOf(false, SnapshotPolicy.structural)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as ComposeState<Any?>
            // The effect is recreated whenever the source changes.
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(source)) || (changed and 6) == 4
            // The second slot holds the effect. A new one is stored when the source counts as
            // changed or when nothing is remembered yet.
            var effect = composer.rememberedValue()
            if (invalid || effect === empty) {
                effect = ReaderSuspendLambda(source, state, null, 29)
                composer.updateRememberedValue(effect)
            }
            // The effect is run with the source as its key, so a new effect is run when the source
            // changes.
            ComposerUtils.runEffect(effect as ComposableSlot, source, composer)
            return state
        }

        /**
         * Builds a new ServiceHolder from a fresh builder on every call. Nothing is cached here.
         */
        @JvmStatic
        fun createServiceHolder(context: Context): ServiceHolder {
            val builder: ServiceBuilder = ServiceBuilder(context)
            return builder.build()
        }

        /**
         * Packs four bounds into a Long. The larger finite value of each axis chooses a 2-bit code
         * that sets how many bits the width fields get. The height fields take the bits that
         * remain.
         */
        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Long {
            // An unbounded maximum is sized by its minimum, since only finite values need bits.
            val hInt = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val hBits = bitsForSize(hInt)
            val wInt = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val wBits = bitsForSize(wInt)
            // Each axis needs room for both its min and its max, so the two widths may use at most
            // 31 bits in total. bitsForSize returns 255 for sizes that are too large, which always
            // fails this check.
            if (wBits + hBits > 31) {
                throw IllegalArgumentException("Can't represent a width of $wInt and height of $hInt in Constraints")
            }
            // Maximums are stored plus one; Int.MAX_VALUE overflows and is stored as 0.
            val maxWidthPlusOne = maxWidth + 1
            val maxWidthValue = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val maxHeightValue = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            // The 2-bit code for width fields of 13, 15, 16 and 18 bits is 0, 1, 2 and 3.
            val minWidthBits: Int =
                when (wBits) {
                    13 -> 0
                    15 -> 1
                    16 -> 2
                    18 -> 3
                    else -> 0
                }
            // Codes 0, 1, 2 and 3 give offsets 0, 2, 3 and 5, matching the extra width bits beyond
            // 13.
            val minHeightOffset = ((minWidthBits and 2) shr 1) * 3 + ((minWidthBits and 1) shl 1)
            // The code sits in bits 0–1, minWidth from bit 2, minHeight from bit offset+15,
            // maxWidth from bit 33 and maxHeight from bit offset+46. For example, 1080×2000 uses
            // code 0 and offset 0.
            return (maxWidthValue.toLong() shl 33) or
                (minWidthBits.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (minHeightOffset + 15)) or
                (maxHeightValue.toLong() shl (minHeightOffset + 46))
        }

        /**
         * The edges count as inside, so a point on the right or bottom edge returns true.
         */
        @JvmStatic
        fun containsPoint(
            rect: BoundsRect,
            x: Float,
            y: Float,
        ): Boolean = x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y

        /**
         * Parses a colour string and returns the packed Compose colour value. Any string that
         * parseColor rejects gives the fixed fallback colour.
         */
        @JvmStatic
        fun parseColorOrDefault(value: String): Long {
            // parseColor throws IllegalArgumentException for unknown strings, and runCatching
            // turns that into the fallback.
            val parsed = runCatching { ComposeColor(ColorConversions.colorFromArgb(Color.parseColor(value))) }
            val fallback = ComposeColor(ColorConversions.colorFromLong(4294959242L))
            return parsed.getOrDefault(fallback).value
        }

        /**
         * Uses the same size thresholds as bitsForSize. Sizes of 262143 or more throw instead of
         * returning a value.
         */
        @JvmStatic
        fun minConstraintSize(size: Int): Int {
            if (size < 8191) {
                return 262142
            } else if (size < 32767) {
                return 65534
            } else if (size < 0xFFFF) {
                return 32766
            } else if (size < 262143) {
                return 8190
            } else {
                throw IllegalArgumentException("Can't represent a size of $size in Constraints")
            }
        }

        /**
         * Clamps a width into the constraints' range. clampHeight does the same for heights.
         */
        @JvmStatic
        fun clampWidth(
            constraints: Long,
            value: Int,
        ): Int = value.coerceIn(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints))

        @JvmStatic
        fun clampHeight(
            constraints: Long,
            value: Int,
        ): Int = value.coerceIn(ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints))

        /**
         * Splits the second value into a width from its high 32 bits and a height from its low 32
         * bits, then clamps each into the first constraints. For example, (500, 3000) within
         * 0..1080 × 0..2000 gives (500, 2000).
         */
        @JvmStatic
        fun mergeRange(
            first: Long,
            second: Long,
        ): Long = packIntPair(clampWidth(first, (second shr 32).toInt()), clampHeight(first, (second and 4294967295L).toInt()))

        /**
         * Pulls each bound of the second constraints into the range of the first. For example,
         * width 200..1500 inside 0..1000 gives 200..1000.
         */
        @JvmStatic
        fun intersectConstraints(
            first: Long,
            second: Long,
        ): Long {
            val minWidth: Int = ConstraintsUtils.minWidth(second).coerceIn(ConstraintsUtils.minWidth(first), ConstraintsUtils.maxWidth(first))
            val maxWidth: Int = ConstraintsUtils.maxWidth(second).coerceIn(ConstraintsUtils.minWidth(first), ConstraintsUtils.maxWidth(first))
            val minHeight: Int = ConstraintsUtils.minHeight(second).coerceIn(ConstraintsUtils.minHeight(first), ConstraintsUtils.maxHeight(first))
            val maxHeight: Int = ConstraintsUtils.maxHeight(second).coerceIn(ConstraintsUtils.minHeight(first), ConstraintsUtils.maxHeight(first))
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Gives the number of bits a field needs for a size. Sizes of 262143 or more get 255,
         * which packConstraints rejects.
         */
        @JvmStatic
        fun bitsForSize(size: Int): Int {
            if (size < 8191) {
                return 13
            } else if (size < 32767) {
                return 15
            } else if (size < 0xFFFF) {
                return 16
            } else if (size < 262143) {
                return 18
            } else {
                return 255
            }
        }

        /**
         * Seals the list and marks it finished, in that order. An empty result is replaced with
         * the shared EMPTY list.
         */
        @JvmStatic
        fun finishOrEmpty(
            list: ResultList,
        ): ResultList {
            list.seal()
            list.finished = true
            return if (list.count > 0) list else ResultList.EMPTY
        }

        /**
         * Captures the caller's coroutine context and emits a lambda that carries the context and
         * the block.
         */
        @JvmStatic
        suspend fun emitSuspending(
            collector: FlowCollector,
            block: ComposableSlot,
        ) {
            val context = coroutineContext
            collector.emit(ContextSuspendLambda(context, block, null))
        }

        /**
         * Waits on the machine until no item in its result is active. If none is active at the
         * start, it returns without waiting.
         */
        @JvmStatic
        suspend fun runUntilFinal(
            machine: FlowMachine,
        ) {
            var result = machine.state.currentResult
            // Each round re-reads activity from the latest result returned by awaitResult.
            while (result.items.any { it.active }) {
                result = machine.awaitResult(FlowInput.Final)
            }
        }

        /**
         * Returns a new ResultList with capacity argument 10 on every call.
         */
        @JvmStatic
        fun createDefaultBuffer(): ResultList = ResultList(10)
    }
}
