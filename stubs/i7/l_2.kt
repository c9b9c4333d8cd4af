// Join object: the minified name i7.l_2 is an R8-merged holder: u(id, composer) is painterResource(id), b(a, b) packs two
// Ints into a Long (androidx.compose.ui.util.packInts).
package i7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.util.packInts

object l_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun u(id: Int, composer: Composer): Painter = composableFunction<(Int, Composer, Int) -> Painter>(painter)(id, composer, 0)
    @JvmStatic fun b(val1: Int, val2: Int): Long = packInts(val1, val2)

    private val painter: @Composable (Int) -> Painter = { painterResource(it) }
}

/** An unchecked, erased cast: Kotlin's `as` to a function type checks the arity by the first FunctionN interface it
 *  finds, which for a composable lambda (also a Function2) is 2, so a composable lambda with parameters cannot pass it. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableFunction(lambda: Any?): T = lambda as T
