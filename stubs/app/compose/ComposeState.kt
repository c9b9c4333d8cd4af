// Join: app.compose.ComposeState is the readable stand-in name for androidx.compose.runtime.MutableState; getValue()
// and setValue(v) are its value property called by the accessor names.
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias ComposeState<T> = MutableState<T>

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<in T>.setValue(value: T) {
    this.value = value
}
