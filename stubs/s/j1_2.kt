// Stand-in for androidx.compose.foundation.gestures.ScrollingLogic (library-internal): h = outerStateScope,
// i = nestedScrollScope.
package s

import androidx.compose.foundation.gestures.ScrollScope

class j1_2(@JvmField var h: ScrollScope, @JvmField val i: h1_2)
