// Join: the minified name n0.k1_2 stands for androidx.compose.runtime.ProduceStateScope.
package n0

typealias k1_2 = androidx.compose.runtime.ProduceStateScope<Any?>
