// Join object: the minified name t5.j_2 stands for kotlin.Result; a(result) is exceptionOrNull.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t5

object j_2 {
    @JvmStatic fun a(result: Any?): Throwable? = Result<Any?>(result).exceptionOrNull()
}
