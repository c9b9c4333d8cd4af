// Join object: the minified name v0.f_2 stands for androidx.compose.runtime.internal.ComposableLambdaKt; b(key, block,
// composer) is the remembered, tracked composable lambda (composableLambda(composer, key, true, block)).
package v0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object f_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
