// Join object: the minified name z0.b_2 stands for androidx.compose.ui.Alignment.Companion (fields in declaration order:
// d = TopStart, e = TopCenter, h = Center, k = BottomCenter, p = Start, q = CenterHorizontally, r = End).
package z0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val d: Alignment = Alignment.TopStart
    @JvmField val e: Alignment = Alignment.TopCenter
    @JvmField val h: Alignment = Alignment.Center
    @JvmField val k: Alignment = Alignment.BottomCenter
    @JvmField val p: Alignment.Horizontal = Alignment.Start
    @JvmField val q: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val r: Alignment.Horizontal = Alignment.End
}
