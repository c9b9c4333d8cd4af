@file:Suppress("UNCHECKED_CAST")
// Stand-in for kotlinx.coroutines.channels.BufferedChannel.BufferedChannelIterator (library-internal): it walks the
// channel through the public ChannelIterator; b(continuation) is hasNext, c() is next.
package t6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

class b_2(channel: Channel<Any?>) {
    private val iterator = channel.iterator()

    fun b(cont: Continuation<*>): Any? =
        suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)

    fun c(): Any? = iterator.next()
}
