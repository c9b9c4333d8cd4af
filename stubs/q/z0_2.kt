// Join: the minified name q.z0_2 stands for androidx.compose.foundation.OverscrollConfiguration.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package q

typealias z0_2 = androidx.compose.foundation.OverscrollConfiguration
