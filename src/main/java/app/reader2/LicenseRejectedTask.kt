package app.reader2

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.annotation.AnnotationUtils.Companion.performSuspendUpdate
import app.books.PreferencesRepository
import app.data.BookConfig
import app.reader.BookFileStore
import app.reader.ReaderEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Launched body (scope, continuation) that KbfReaderEventHandler starts when the page script rejects the licence:
 * the downgrade to the free package (performSuspendUpdate: the full package's state is cleared, its switch turned
 * off and its files deleted, and the reload counter bumped so the free package is shown).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class LicenseRejectedTask(
    event: ReaderEvent,
    private val preferences: PreferencesRepository,
    private val currentValue: MutableState<*>,
    private val firstFlag: MutableState<*>,
    private val secondFlag: MutableState<*>,
    private val firstExtra: MutableState<*>,
    private val secondExtra: MutableState<*>,
    private val thirdExtra: MutableState<*>,
    private val reloadCounter: MutableState<*>,
    private val store: BookFileStore,
    private val book: BookConfig,
    activity: ComponentActivity,
    completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { downgrade() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun downgrade() = performSuspendUpdate(
        preferences, currentValue as MutableState<Any?>, firstFlag as MutableState<Boolean>,
        secondFlag as MutableState<Boolean>, firstExtra as MutableState<Any?>, secondExtra as MutableState<Any?>,
        thirdExtra as MutableState<Any?>, reloadCounter as MutableState<Long>, store, book,
    )
}
