@file:Suppress("UNCHECKED_CAST")
// Stand-in for the flow kotlinx.coroutines.flow.takeWhile builds (a library-internal class): the real takeWhile with
// the given suspend predicate.
package u6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.takeWhile

class l_2(flow: Flow<Any?>, predicate: (Any?, Any?) -> Any?) :
    Flow<Any?> by flow.takeWhile(predicate as suspend (Any?) -> Boolean)
