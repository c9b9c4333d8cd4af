// Join object: the minified name m6.e_2 is an R8-merged static facade; X is kotlin.throwOnFailure.
// g(...) is the app's info page merged in with them, handed on to app.ui.InfoPage (src/main/java); the three defaulted
// arguments (mask 208) are unused.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.InfoPage

object e_2 {
    @JvmStatic fun X(result: Any?) = Result<Any?>(result).throwOnFailure()

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun g(
        title: String, subtitle: String?, onMenu: () -> Any?, onBack: () -> Any?, fourth: Any?, icon: ImageVector, sixth: Float,
        seventh: Any?, onLink: (Any?) -> Any?, composer: Composer, changed: Int, default: Int,
    ) {
        val body: @Composable () -> Unit = { InfoPage(title, subtitle, onMenu, onBack, icon, onLink) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
