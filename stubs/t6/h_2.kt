// Stand-in for kotlinx.coroutines.channels.ChannelResult.Closed (library-internal); a is its cause.
package t6

class h_2(@JvmField val a: Throwable?)
