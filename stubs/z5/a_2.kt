// Join: the minified name z5.a_2 stands for kotlin.coroutines.jvm.internal.BaseContinuationImpl (library internal);
// its member p(value, completion) is create(value, completion).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package z5

import kotlin.coroutines.Continuation

typealias a_2 = kotlin.coroutines.jvm.internal.BaseContinuationImpl

fun a_2.p(value: Any?, completion: Continuation<*>): Continuation<Any?> =
    @Suppress("UNCHECKED_CAST") (create(value, completion) as Continuation<Any?>)
