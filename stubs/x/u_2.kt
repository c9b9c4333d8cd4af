// Stand-in for the lazy layout's SkippableItem restart lambda (library internal): recomposing calls SkippableItem again.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package x

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reader3.SkippableItem

fun u_2(itemProvider: LazyLayoutItemProvider, stateHolder: Any?, index: Int, key: Any?, changed: Int): (Composer, Int) -> Unit =
    { composer, _ -> SkippableItem(itemProvider, stateHolder, index, key, composer, updateChangedFlags(changed or 1)) }
