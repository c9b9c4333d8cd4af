package app.annotation

import android.content.Context
import android.graphics.Color

import app.activity.HostActivity
import app.coroutines.ContextSuspendLambda
import app.coroutines.ReaderSuspendLambda

import java.io.File
import java.io.FileOutputStream

import app.compose.ComposeState
import app.compose.DerivedState
import app.compose.SnapshotPolicy
import app.compose.Composer
import app.compose.ComposerUtils
import app.compose.EmptyMarker
import app.ui.EffectKey
import app.functions.ComposableSlot
import app.flow.FlowCollector
import app.flow.FlowInput
import app.flow.FlowMachine
import app.reader.TextSelected
import app.reader2.AttachmentSource
import app.reader2.ConstantSupplier
import app.reader2.ReaderSettings
import app.reader2.ReaderState
import app.reader3.EmptyList
import app.reader3.packIntPair
import app.list.ResultList
import app.constraints.ConstraintsUtils
import app.graphics.BoundsRect
import app.graphics.ColorConversions
import app.graphics.ComposeColor
import app.layout.LayoutInfo
import app.footnote.FootnoteData
import app.snapshot.SnapshotSource
import app.service.ServiceBuilder
import app.service.ServiceConfig
import app.service.ServiceFactory
import app.service.ServiceHolder
import app.sync.QueueNode
import app.sync.QueueState
import app.sync.Waiter
import app.intervals.IntervalList
import app.intervals.ItemPlaceholder
import kotlin.coroutines.coroutineContext

abstract class AnnotationUtils {
    open fun getKey(index: Int): Any {
        val interval = intervalList().get(index)
        // Key lambdas receive the index within their interval. Index 12 in an interval starting at
        // 10 passes 2.
        val localIndex = index - interval.startIndex
        val key = interval.content.key
        if (key != null) {
            val result = key.invoke(localIndex)
            if (result != null) {
                return result
            }
        }
        // Used when the interval has no key lambda or the lambda returns null. It wraps the global
        // index, not the local one.
        return ItemPlaceholder(index)
    }

    abstract fun intervalList(): IntervalList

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
        @JvmStatic
        fun saveAttachment(
            context: HostActivity,
            bookUid: String,
            source: AttachmentSource,
        ): File {
            val safeName = source.fileName.replace(Regex("[^A-Za-z0-9._\\-\u0622-\u06cc ]"), "_").take(80).ifBlank { "attachment" }
            val extension = safeName.substringAfterLast('.', "").takeIf { it.isNotBlank() }
            // A name like ".pdf" leaves an empty basename, which becomes "attachment" while
            // keeping the "pdf" extension.
            val basename = safeName.substringBeforeLast('.', safeName).ifBlank { "attachment" }
            val directory = File(context.filesDir, "reader_notes/$bookUid/${source.folderName}").apply { mkdirs() }
            var target =
                File(
                    directory,
                    "${System.currentTimeMillis()}_$basename${extension?.let { ".$it" }.orEmpty()}",
                )
            var duplicate = 1
            // The clock is read again on each try, and the counter makes the name differ even when
            // the millisecond has not changed.
            while (target.exists()) {
                target =
                    File(
                        directory,
                        "${System.currentTimeMillis()}_${basename}_$duplicate${extension?.let { ".$it" }.orEmpty()}",
                    )
                duplicate++
            }
            // A null stream fails before anything is written. Both streams are closed by use even
            // if the copy throws.
            val inputStream =
                context.contentResolver.openInputStream(source.uri)
                    ?: throw IllegalArgumentException("attachment input stream is null")
            inputStream.use { input ->
                FileOutputStream(target).use { output ->
                    input.copyTo(output)
                }
            }
            return target
        }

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

        @JvmStatic
        fun checkRangeIndexes(
            list: List<*>,
            fromIndex: Int,
            toIndex: Int,
        ) {
            val size = list.size
            // Order is checked first, so reversed indices raise IllegalArgumentException even when
            // they are also out of bounds.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).",
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            // toIndex is exclusive and may equal size.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun setBooleanState(
            state: ComposeState,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun assignBoolean(
            state: ComposeState,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun getBooleanState(
            state: ComposeState,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun setFlagValue(
            state: ComposeState,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun getFlagValue(
            state: ComposeState,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun setFlagState(
            state: ComposeState,
            value: Boolean,
        ) {
            state.setValue(value)
        }

        @JvmStatic
        fun getFlagState(
            state: ComposeState,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun getStringState(
            state: ComposeState,
        ): String = state.getValue() as String

        /**
         * Cast through Number, so an Int or a Long stored in the state both work.
         */
        @JvmStatic
        fun getLongState(
            state: ComposeState,
        ): Long = (state.getValue() as Number).toLong()

        @JvmStatic
        fun getIntState(
            state: ComposeState,
        ): Int = (state.getValue() as Number).toInt()

        /**
         * Accepts only a Long or null. A stored Int throws ClassCastException.
         */
        @JvmStatic
        fun getNullableLongState(
            state: ComposeState,
        ): Long? = state.getValue() as Long?

        @JvmStatic
        fun getListState(
            state: ComposeState,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getSettingsState(
            state: ComposeState,
        ): ReaderSettings = state.getValue() as ReaderSettings

        @JvmStatic
        fun getListValue(
            state: ComposeState,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getDerivedBoolean(
            state: DerivedState,
        ): Boolean = state.getValue() as Boolean

        @JvmStatic
        fun getDerivedState(
            state: DerivedState,
        ): ReaderState = state.getValue() as ReaderState

        @JvmStatic
        fun getItemListState(
            state: ComposeState,
        ): List<*> = state.getValue() as List<*>

        @JvmStatic
        fun getSnapshotState(
            state: ComposeState,
        ): SnapshotSource = state.getValue() as SnapshotSource

        @JvmStatic
        fun getMeasureRecord(
            state: ComposeState,
        ): TextSelected = state.getValue() as TextSelected

        @JvmStatic
        fun getLocalState(
            state: ComposeState,
        ): FootnoteData = state.getValue() as FootnoteData

        @JvmStatic
        fun getLayoutState(
            state: ComposeState,
        ): LayoutInfo = state.getValue() as LayoutInfo

        @JvmStatic
        fun rememberMutableState(
            source: EffectKey,
            composer: Composer,
            changed: Int,
        ): ComposeState {
            // Two remembered slots are read in a fixed order, state first and effect second.
            // Reordering them would mix the slots up on recomposition.
            var remembered = composer.rememberedValue()
            val empty = EmptyMarker.EMPTY
            if (remembered === empty) {
                // Created only on the first composition, so the state survives recomposition and
                // restarts of the effect.
                remembered = ComposerUtils.mutableStateOf(false, SnapshotPolicy.structural)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as ComposeState
            // The effect is recreated whenever the source changes.
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(source)) || (changed and 6) == 4
            var effect = composer.rememberedValue()
            if (invalid || effect === empty) {
                effect = ReaderSuspendLambda(source, state, null, 29)
                composer.updateRememberedValue(effect)
            }
            ComposerUtils.runEffect(effect as ComposableSlot, source, composer)
            return state
        }

        @JvmStatic
        fun createServiceHolder(context: Context): ServiceHolder {
            val builder: ServiceBuilder = ServiceBuilder(context)
            return ServiceHolder(builder.context, builder.storage, lazy(ServiceFactory(builder, 0)), lazy(ServiceFactory(builder, 1)), lazy(ConstantSupplier(1)), ServiceConfig(EmptyList.instance, EmptyList.instance, EmptyList.instance, EmptyList.instance, EmptyList.instance), builder.logger)
        }

        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Long {
            // An unbounded maximum does not need bits of its own, so the minimum decides the field
            // width instead.
            val hInt = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val hBits = bitsForSize(hInt)
            val wInt = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val wBits = bitsForSize(wInt)
            // Width and height share 31 bits per min/max pair. bitsForSize returns 255 for sizes
            // it cannot encode, so those always fail here.
            if (wBits + hBits > 31) {
                throw IllegalArgumentException("Can't represent a width of $wInt and height of $hInt in Constraints")
            }
            // Maximums are stored plus one; Int.MAX_VALUE overflows and is stored as 0.
            val maxWidthPlusOne = maxWidth + 1
            val maxWidthValue = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val maxHeightValue = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            val minWidthBits: Int =
                when (wBits) {
                    13 -> 0
                    15 -> 1
                    16 -> 2
                    18 -> 3
                    else -> 0
                }
            // Maps selector 0, 1, 2, 3 to offsets 0, 2, 3, 5, so the height fields start right
            // after a width field of 13, 15, 16 or 18 bits.
            val minHeightOffset = ((minWidthBits and 2) shr 1) * 3 + ((minWidthBits and 1) shl 1)
            // Layout from bit 0: two selector bits, minWidth at bit 2, minHeight at 15 + offset,
            // maxWidth + 1 at bit 33, maxHeight + 1 at 46 + offset. For minWidth = 10, maxWidth =
            // 100, minHeight = 0, maxHeight = Int.MAX_VALUE, both sizes need 13 bits, the selector
            // is 0, and the result is (101 shl 33) or (10 shl 2).
            return (maxWidthValue.toLong() shl 33) or
                (minWidthBits.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (minHeightOffset + 15)) or
                (maxHeightValue.toLong() shl (minHeightOffset + 46))
        }

        @JvmStatic
        fun containsPoint(
            rect: BoundsRect,
            x: Float,
            y: Float,
        ): Boolean = x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y

        @JvmStatic
        fun parseColorOrDefault(value: String): Long {
            // Any parse failure, such as an unknown name or a bad hex string, yields the fixed
            // fallback colour instead of throwing.
            val parsed = runCatching { ComposeColor(ColorConversions.colorFromArgb(Color.parseColor(value))) }
            val fallback = ComposeColor(ColorConversions.colorFromLong(4294959242L))
            return parsed.getOrDefault(fallback).value
        }

        @JvmStatic
        fun minConstraintSize(size: Int): Int {
            // Returns the largest size the other dimension can take once this one uses 13, 15, 16
            // or 18 bits. A 13-bit size leaves 18 bits, and 262142 still fits there.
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

        @JvmStatic
        fun mergeRange(
            first: Long,
            second: Long,
        ): Long = packIntPair(clampWidth(first, (second shr 32).toInt()), clampHeight(first, (second and 4294967295L).toInt()))

        @JvmStatic
        fun intersectConstraints(
            first: Long,
            second: Long,
        ): Long {
            // Every bound of the second constraints is coerced into the first's range, so the
            // result never exceeds the first.
            val minWidth: Int = ConstraintsUtils.minWidth(second).coerceIn(ConstraintsUtils.minWidth(first), ConstraintsUtils.maxWidth(first))
            val maxWidth: Int = ConstraintsUtils.maxWidth(second).coerceIn(ConstraintsUtils.minWidth(first), ConstraintsUtils.maxWidth(first))
            val minHeight: Int = ConstraintsUtils.minHeight(second).coerceIn(ConstraintsUtils.minHeight(first), ConstraintsUtils.maxHeight(first))
            val maxHeight: Int = ConstraintsUtils.maxHeight(second).coerceIn(ConstraintsUtils.minHeight(first), ConstraintsUtils.maxHeight(first))
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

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

        @JvmStatic
        fun finishOrEmpty(
            list: ResultList,
        ): ResultList {
            // The list is sealed and marked finished even when EMPTY is returned in its place.
            list.seal()
            list.finished = true
            return if (list.count > 0) list else ResultList.EMPTY
        }

        @JvmStatic
        suspend fun emitSuspending(
            collector: FlowCollector,
            block: ComposableSlot,
        ) {
            // Captures the caller's coroutine context at the time of the call and hands it to the
            // emitted lambda.
            val context = coroutineContext
            collector.emit(ContextSuspendLambda(context, block, null))
        }

        @JvmStatic
        suspend fun runUntilFinal(
            machine: FlowMachine,
        ) {
            var result = machine.state.currentResult
            // Returns at once if no item is active. Otherwise it waits for results with
            // FlowInput.Final until none remain active.
            while (result.items.any { it.active }) {
                result = machine.awaitResult(FlowInput.Final)
            }
        }

        @JvmStatic
        fun createDefaultBuffer(): ResultList = ResultList(10)
    }
}
