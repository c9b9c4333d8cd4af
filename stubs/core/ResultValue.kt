@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Join object: the readable name core.ResultValue stands for kotlin.Result; box(value) is Result's box (the boxed
// Result holding value, as a continuation hands it on), exceptionOrNull(value) Result's exceptionOrNull of an unboxed value.
package core

object ResultValue {
    @JvmStatic fun box(value: Any?): Any = Result<Any?>(value)
    @JvmStatic fun exceptionOrNull(value: Any?): Throwable? = Result<Any?>(value).exceptionOrNull()
}
