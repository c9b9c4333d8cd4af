// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed (library-internal).
package t6

open class i_2
