// Join object: the minified name z0.l_2 stands for androidx.compose.ui.Modifier.Companion; field a is the empty Modifier.
package z0

import androidx.compose.ui.Modifier

object l_2 {
    @JvmField val a: Modifier = Modifier
}
