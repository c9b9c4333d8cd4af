// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlow (internal API, opt-in only): d = context, e = capacity,
// f = onBufferOverflow.
package v6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

abstract class f_2(@JvmField val d: CoroutineContext, @JvmField val e: Int, @JvmField val f: BufferOverflow)
