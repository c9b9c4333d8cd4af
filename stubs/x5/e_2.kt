// Join object: the minified name x5.e_2 stands for kotlin.coroutines.ContinuationInterceptor.Key (field d).
package x5

import kotlin.coroutines.ContinuationInterceptor

object e_2 {
    @JvmField val d: ContinuationInterceptor.Key = ContinuationInterceptor.Key
}
