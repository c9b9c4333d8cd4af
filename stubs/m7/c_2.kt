// Stand-in object for an R8-merged static holder; x(migrations, api, continuation) is DataStore's
// DataMigrationInitializer.runMigrations (library-internal); f(modifier, content, composer, changed) is material3's
// Card(modifier, content = content).
package m7

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.coroutines.Continuation

object c_2 {
    @JvmStatic fun x(migrations: List<*>, api: Any?, cont: Continuation<*>): Any? = throw UnsupportedOperationException()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun f(modifier: Modifier, content: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Card(modifier, content = scopedContent(content)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The content lambda as a scoped composable; an unchecked cast, since Kotlin's function-arity check of `as` would
 *  take a ComposableLambda (which is also a Function2) for a two-argument function. */
@Suppress("UNCHECKED_CAST")
private fun <T> scopedContent(content: Any?): T = content as T
