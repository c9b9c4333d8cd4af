// Stand-in for androidx.compose.foundation.gestures.DefaultScrollableState (library-internal): b = scrollScope,
// c = scrollMutex, d = isScrollingState.
package s

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState

class n_2(@JvmField val b: ScrollScope, @JvmField val c: MutatorMutex, @JvmField val d: MutableState<Boolean>)
