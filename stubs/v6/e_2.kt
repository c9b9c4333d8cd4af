// Stand-in for the producer lambda of kotlinx.coroutines.flow.internal.ChannelFlow (collectToFun; library-internal).
package v6

import kotlin.coroutines.Continuation

class e_2(flow: f_2?, completion: Continuation<*>?, id: Int)
