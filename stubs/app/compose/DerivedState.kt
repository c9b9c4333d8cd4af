// Join: app.compose.DerivedState is the readable stand-in name for androidx.compose.runtime.State.
package app.compose

typealias DerivedState<T> = androidx.compose.runtime.State<T>
