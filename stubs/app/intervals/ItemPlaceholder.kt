// Join: app.intervals.ItemPlaceholder(index) is androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey(index).
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.intervals

import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

fun ItemPlaceholder(index: Int): Any = getDefaultLazyLayoutKey(index)
