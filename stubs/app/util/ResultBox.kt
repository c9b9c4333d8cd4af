@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Join object: app.util.ResultBox stands for the boxed kotlin.Result (Result.box-impl, which Java cannot name);
// box(value) is the Result holding value, or its failure when value is a Result.Failure (createFailure's output).
package app.util

object ResultBox {
    @JvmStatic fun box(value: Any?): Any = Result<Any?>(value)
}
