// Join: the minified name r6.g0_2 stands for kotlinx.coroutines.DisposableHandle; its member a() is dispose().
package r6

import kotlinx.coroutines.DisposableHandle

typealias g0_2 = DisposableHandle

fun DisposableHandle.a() = dispose()
