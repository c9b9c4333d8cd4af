@file:Suppress("UNCHECKED_CAST")
// Join: the minified name p.c_2 stands for androidx.compose.animation.core.Animatable. R8 placed animateTo's
// default-argument form on it as a static; c(...) here is that function (mask bit 2: default spec), handed on to
// animateTo with the caller's continuation.
package p

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias c_2 = Animatable<Any?, AnimationVector>

fun c(animatable: Animatable<Any?, AnimationVector>, targetValue: Any?, animationSpec: AnimationSpec<*>?, block: Any?, cont: Continuation<*>, mask: Int): Any? =
    suspend {
        animatable.animateTo(
            targetValue,
            if ((mask and 2) != 0 || animationSpec == null) spring() else animationSpec as AnimationSpec<Any?>,
            animatable.velocity,
            block as (Animatable<Any?, AnimationVector>.() -> Unit)?
        )
    }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
