// Join: the minified name y.j_2 stands for androidx.compose.foundation.gestures.BringIntoViewSpec.
@file:OptIn(ExperimentalFoundationApi::class)
package y

import androidx.compose.foundation.ExperimentalFoundationApi

typealias j_2 = androidx.compose.foundation.gestures.BringIntoViewSpec
