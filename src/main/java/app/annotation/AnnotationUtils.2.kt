package app.annotation

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.attachment.AttachmentToolSpec
import app.ui.ContentSection
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.max
import kotlin.math.roundToInt

object AnnotationUtils {

    // Uses the provider's display name, falling back to the last path segment.
    fun getDisplayName(context: Context, uri: Uri): String {
        // lastPathSegment is decoded, so it can still contain '/'. Only the part after the last
        // one is kept. A blank result falls back to a fixed name.
        val fallbackName = uri.lastPathSegment?.substringAfterLast('/').orEmpty().ifBlank { "reader-attachment" }
        // A throwing query, a null cursor or a blank name all end up at the fallback.
        return runCatching {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // moveToFirst is false on an empty cursor, and the index is -1 when the provider
                // lacks the column.
                if (cursor.moveToFirst() && nameIndex >= 0) {
                    cursor.getString(nameIndex).orEmpty()
                } else {
                    ""
                }
            }.orEmpty()
        }.getOrDefault("").ifBlank { fallbackName }
    }

    @Composable
    fun ActionSection(text: String, onClick: () -> Unit) {
        ContentSection(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = text)
            }
        }
    }

    /**
     * Returns null when the size is unknown: the query failed, there is no row, the column is
     * missing or the value is SQL NULL. A null result is kept distinct from a size of 0.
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

    @Composable
    fun PageIndicator(currentPage: Int?, totalPages: Int?, modifier: Modifier, showPageSlider: Boolean) {
        // Both arguments must be non-null, because !! throws on null. The total is at least 1, so
        // the division below never divides by zero. The current page is clamped into 1..total; for
        // example, page 5 of 3 shows as 3.
        val safeTotalPages = totalPages!!.coerceAtLeast(1)
        val safeCurrentPage = currentPage!!.coerceIn(1, safeTotalPages)
        val progress = progressPercent(safeCurrentPage, safeTotalPages)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The layout is right-to-left, so the bar fills from the right edge.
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
        // An unknown owner gives an empty list. Only entries of type "image" whose path is an
        // existing regular file are kept.
        val imageFiles = imageMap[spec.ownerId].orEmpty()
            .filter { file -> file.type == "image" && File(file.path).isFile }

        // When nothing matches, a toast is shown and both states are left unchanged.
        if (imageFiles.isEmpty()) {
            context.showToast("تصویر پیوست پیدا نشد.")
            return
        }

        images.value = imageFiles
        selectedImageId.value = spec.id
    }

    fun computeShortHash(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(value.toByteArray())
        // Only the first 8 digest bytes are kept, giving 16 lowercase hex characters. %02x
        // zero-pads each byte and prints a negative byte as its unsigned value, for example -1
        // becomes "ff".
        return bytes.take(8).joinToString("") { "%02x".format(it) }
    }

    @Composable
    fun PageSelector(
        currentPage: Int?,
        totalPage: Int?,
        pendingNavigation: Boolean,
        onPageSelected: (Int) -> Unit,
        modifier: Modifier,
        showPageSlider: Boolean
    ) {
        // Both arguments must be non-null, because !! throws on null. A total of 0 is treated as
        // 1.
        val safeTotalPages = totalPage!!.coerceAtLeast(1)
        // The slider's upper bound is at least 2, so the range is never the single point 1f..1f.
        // With one page the range is 1..2, and the coerceIn on read still reports page 1.
        val sliderMax = safeTotalPages.coerceAtLeast(2).toFloat()
        val safeCurrentPage = currentPage!!.coerceIn(1, safeTotalPages)
        val progress = progressPercent(safeCurrentPage, safeTotalPages)
        // The state is keyed on the page count, so a new total recreates it. The effect below
        // re-syncs it whenever the committed page changes from outside.
        val sliderValue = remember(safeTotalPages) { mutableFloatStateOf(safeCurrentPage.toFloat()) }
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
                    // This label follows the live slider value rather than the committed page, so
                    // it shows the target page while dragging.
                    Text(
                        text = "صفحه ${sliderValue.floatValue.roundToInt().coerceIn(1, safeTotalPages)} از $safeTotalPages",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Right,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // The layout is forced to right-to-left, so the slider starts from the right, matching
            // the right-aligned text.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Dragging changes only the local slider value. onPageSelected fires once on
                // release, with the value rounded and clamped into 1..total. For example, 3.6 of 3
                // pages gives 3.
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
     * Each edge is rounded on its own with half-up rounding, so 1.5 becomes 2 and -1.5 becomes -1.
     * The width can therefore differ by one from the rounded width: left 0.5 and right 2.4 give
     * 1..2.
     */
    fun toIntRect(rect: Rect): IntRect {
        return IntRect(
            Math.round(rect.left),
            Math.round(rect.top),
            Math.round(rect.right),
            Math.round(rect.bottom)
        )
    }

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
                // Editing is disabled while playing.
                TextButton(onClick = onEdit, enabled = !isPlaying) {
                    Text(text = description)
                }
            }
        }
    }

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
                // Both numbers are shown exactly as passed, with no clamping.
                Text(
                    text = "$offset / $imageCount",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                // The bar appears only when options are shown and the progress is known.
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
        // For example, radius 8 shrunk by 3 gives 5, and shrunk by 10 gives 0. A negative value
        // enlarges the radius.
        return CornerRadius(max(0.0f, cornerRadius.x - value), max(0.0f, cornerRadius.y - value))
    }

    // Starts the block as a cancellable coroutine; a failure while starting is reported to the completion and rethrown.
    fun <R, T> startCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        try {
            // The coroutine is created without being started, then wrapped with the dispatcher
            // from the completion's context, so its first step runs on that dispatcher rather than
            // inline on this thread.
            val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            w6.a_2.h(Unit, continuation)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            // The failure goes to the completion and is also rethrown, so the caller still sees a
            // failure that happened while starting.
            throw e
        }
    }

}
