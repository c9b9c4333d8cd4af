// Join object: the minified name q.y0_2 stands for androidx.compose.foundation.NoOpOverscrollEffect (library internal);
// field f is the object.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package q

import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollEffect

object y0_2 {
    @JvmField val f: OverscrollEffect = NoOpOverscrollEffect
}
