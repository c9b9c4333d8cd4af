// Join object: the minified name k0.b3_2 stands for material3's NavigationDrawerKt; b(...) is ModalDrawerSheet(modifier,
// drawerContainerColor, drawerContentColor, content) in R8's reordered form (the leading ints are its masks, the nulls
// the dropped shape and window insets, which keep their defaults).
package k0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object b3_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(
        default: Int, changed: Int, containerColor: Long, contentColor: Long, drawerShape: Any?, composer: Composer,
        windowInsets: Any?, content: Any?, modifier: Modifier?,
    ) {
        val body: @Composable () -> Unit = {
            ModalDrawerSheet(
                modifier = modifier ?: Modifier,
                drawerContainerColor = Color(containerColor.toULong()),
                drawerContentColor = Color(contentColor.toULong()),
                content = scopedContent(content),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The content lambda as a scoped composable; an unchecked cast, since Kotlin's function-arity check of `as` would
 *  take a ComposableLambda (which is also a Function2) for a two-argument function. */
@Suppress("UNCHECKED_CAST")
private fun <T> scopedContent(content: Any?): T = content as T
