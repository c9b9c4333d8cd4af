// Join: the minified name q.v0_2 stands for androidx.compose.foundation.MutatePriority.
package q

typealias v0_2 = androidx.compose.foundation.MutatePriority
