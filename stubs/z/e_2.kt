// Stand-in for the localRect lambda of foundation's bringIntoView (library-internal).
package z

import androidx.compose.ui.layout.LayoutCoordinates

class e_2(node: g_2, coordinates: LayoutCoordinates, bounds: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}
