// Join object: lambdas.ComposableLambdas.composableLambda(key, block, composer) is the runtime's remembered, tracked
// composable lambda, androidx.compose.runtime.internal.composableLambda(composer, key, true, block).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)
}
