// Join object: the minified name j6.a_2 stands for kotlin.math.MathKt; C(x) is x.roundToLong().
package j6

import kotlin.math.roundToLong

object a_2 {
    @JvmStatic fun C(value: Double): Long = value.roundToLong()
}
