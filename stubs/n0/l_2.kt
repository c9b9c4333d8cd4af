// Join object: the minified name n0.l_2 stands for androidx.compose.runtime.Composer.Companion; its field a is Composer.Empty.
package n0

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField val a: Any = Composer.Empty
}
