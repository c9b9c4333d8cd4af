// Join object: the minified name t6.j_2 holds kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow) with the
// other argument left at its default (mask).
package t6

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object j_2 {
    @JvmStatic fun a(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow): Channel<Any?> = Channel(capacity, onBufferOverflow)
}
