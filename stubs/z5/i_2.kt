@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
// Join class: the minified name z5.i_2 stands for kotlin.coroutines.jvm.internal.SuspendLambda (the base of every
// compiled suspend lambda). Its minified members are handed on to the real ones: p is create, s is invokeSuspend (it
// gets the raw result, as compiled code does) and d is invoke of the lambda's Function2.
package z5

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class i_2(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    abstract fun p(value: Any?, completion: Continuation<Any?>?): Continuation<Any?>
    abstract fun s(result: Any?): Any?
    abstract fun d(p1: Any?, p2: Any?): Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        p(value, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? = s(result.value)

    override fun invoke(p1: Any?, p2: Any?): Any? = d(p1, p2)
}
