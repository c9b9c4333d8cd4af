// Stand-in for androidx.datastore.core.SimpleActor (library-internal): d = scope, e = consumeMessage, f = messageQueue,
// g = remainingMessages.
package a7

class k_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)
