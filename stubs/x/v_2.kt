// Join: the minified name x.v_2 stands for androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider.
@file:OptIn(ExperimentalFoundationApi::class)
package x

import androidx.compose.foundation.ExperimentalFoundationApi

typealias v_2 = androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
