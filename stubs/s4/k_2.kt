// Stand-in for the internals of coil.compose.AsyncImagePainter its request update uses: v = the imageLoader state
// (getValue), q = contentScale, j(drawable) = toPainter (all private or internal to coil-compose).
package s4

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

class k_2(@JvmField val v: Loader, @JvmField val q: ContentScale) {
    class Loader {
        fun getValue(): Any? = throw UnsupportedOperationException()
    }

    fun j(drawable: Drawable): Painter = throw UnsupportedOperationException()
}
