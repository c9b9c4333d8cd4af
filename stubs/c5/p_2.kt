// Join: the minified name c5.p_2 stands for coil.request.SuccessResult; its field a is drawable.
package c5

import android.graphics.drawable.Drawable
import coil.request.SuccessResult

typealias p_2 = SuccessResult

val SuccessResult.a: Drawable get() = drawable
