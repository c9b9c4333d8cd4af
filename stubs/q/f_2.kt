// Join: the minified name q.f_2 stands for androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect (library
// internal), seen through its OverscrollEffect interface; f_2(context, config) builds it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package q

import android.content.Context
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect

typealias f_2 = OverscrollEffect

fun f_2(context: Context, config: OverscrollConfiguration): OverscrollEffect = AndroidEdgeEffectOverscrollEffect(context, config)
