// Join: the minified name z5.c_2 stands for kotlin.coroutines.jvm.internal.ContinuationImpl (library internal); f is its
// private cached intercepted continuation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
package z5

import kotlin.coroutines.Continuation

typealias c_2 = kotlin.coroutines.jvm.internal.ContinuationImpl

private val interceptedField = c_2::class.java.getDeclaredField("intercepted").apply { isAccessible = true }

@Suppress("UNCHECKED_CAST")
var c_2.f: Continuation<Any?>?
    get() = interceptedField.get(this) as Continuation<Any?>?
    set(value) = interceptedField.set(this, value)
