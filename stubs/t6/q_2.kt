// Join: the minified name t6.q_2 stands for kotlinx.coroutines.channels.ReceiveChannel; its member c(cause) is cancel(cause).
package t6

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

typealias q_2 = ReceiveChannel<Any?>

fun ReceiveChannel<*>.c(cause: CancellationException?) = cancel(cause)
