// Stand-in: lambdas.ComposableLambda(key, block, tracked) is the runtime's internal ComposableLambdaImpl as R8 inlined
// its constructor; it holds the real composable lambda, made by the public composableLambdaInstance(key, tracked, block).
package lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambda(key: Int, block: Any, tracked: Boolean) {
    @JvmField val lambda: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(key, tracked, block)
}
