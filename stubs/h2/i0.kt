// Join object: the minified name h2.i0 stands for androidx.compose.ui.text.TextRange's statics on its packed Long form
// (start in the high, end in the low 32 bits): e = min, d = max, c = length.
package h2

import androidx.compose.ui.text.TextRange

object i0 {
    private fun range(packed: Long) = TextRange((packed shr 32).toInt(), packed.toInt())
    @JvmStatic fun e(packed: Long): Int = range(packed).min
    @JvmStatic fun d(packed: Long): Int = range(packed).max
    @JvmStatic fun c(packed: Long): Int = range(packed).length
}
