// Join: the minified name p.e1_2 stands for an androidx.compose.animation.core.AnimationSpec implementation (which
// one R8 does not tell), joined to AnimationSpec.
package p

typealias e1_2 = androidx.compose.animation.core.AnimationSpec<Any?>
