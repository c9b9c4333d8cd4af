// Join: the minified name x5.f_2 stands for kotlin.coroutines.ContinuationInterceptor.
package x5

typealias f_2 = kotlin.coroutines.ContinuationInterceptor
