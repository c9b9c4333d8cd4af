// Join: the minified name p.j_2 stands for an androidx.compose.animation.core.AnimationSpec implementation (which
// one R8 does not tell), joined to AnimationSpec.
package p

typealias j_2 = androidx.compose.animation.core.AnimationSpec<Any?>
