// Join: the minified name c5.e_2 stands for coil.request.ErrorResult; its field a is drawable.
package c5

import android.graphics.drawable.Drawable
import coil.request.ErrorResult

typealias e_2 = ErrorResult

val ErrorResult.a: Drawable? get() = drawable
