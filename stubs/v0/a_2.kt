// Join: the minified name v0.a_2 stands for androidx.compose.runtime.internal.ComposableLambda; d(composer, changed) is
// invoke(composer, changed).
package v0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

typealias a_2 = ComposableLambda

fun ComposableLambda.d(composer: Composer, changed: Int): Any? = invoke(composer, changed)
