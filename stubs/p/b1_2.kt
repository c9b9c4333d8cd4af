// Join: the minified name p.b1_2 stands for androidx.compose.animation.core.Transition.
package p

typealias b1_2 = androidx.compose.animation.core.Transition<Any?>
