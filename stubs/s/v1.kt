@file:Suppress("UNCHECKED_CAST")
// Join object: the minified name s.v1 holds foundation's TapGestureDetectorKt; d(...) is detectTapGestures in its
// default-argument form (R8 dropped the never-passed onDoubleTap and onLongPress; mask bit 4: default onPress).
package s

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object v1 {
    @JvmStatic fun d(scope: PointerInputScope, onPress: Any?, onTap: Any?, cont: Continuation<*>, mask: Int): Any? =
        suspend {
            if ((mask and 4) != 0) {
                scope.detectTapGestures(onTap = onTap as ((Offset) -> Unit)?)
            } else {
                scope.detectTapGestures(onPress = onPress as suspend PressGestureScope.(Offset) -> Unit, onTap = onTap as ((Offset) -> Unit)?)
            }
        }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
}
