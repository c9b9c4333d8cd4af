// Stand-in for the lazy layout's SkippableItem content lambda (library internal): shows the provider's item at index.
@file:OptIn(ExperimentalFoundationApi::class)
package c0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable

fun j_2(index: Int, key: Any?, itemProvider: LazyLayoutItemProvider): @Composable () -> Unit = { itemProvider.Item(index, key!!) }
