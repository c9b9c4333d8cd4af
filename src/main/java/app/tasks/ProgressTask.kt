package app.tasks

import androidx.compose.runtime.MutableState
import app.reader.DownloadProgress
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Launched body (scope, continuation) for a full-copy download's progress event (kind 5): the state shows it. */
class ProgressTask(
    private val progress: DownloadProgress,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { state.value = progress }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
