// Stand-in for kotlinx.coroutines.channels.ProducerCoroutine (library-internal): a receive channel over the given
// channel with i0 (AbstractCoroutine.start) as its only member. Only an unreached library copy calls it.
package t6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class o_2(context: CoroutineContext, channel: Channel<Any?>) : ReceiveChannel<Any?> by channel {
    fun i0(start: CoroutineStart, receiver: Any?, block: Any?): Unit = throw UnsupportedOperationException()
}
