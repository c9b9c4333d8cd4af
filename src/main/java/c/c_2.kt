// The app's group of DisposableEffect results (R8-merged, minified name c.c_2; no library API); kind 4
// (SettingsAction kind 0) clears the effect's state when the effect leaves the composition.
package c

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class c_2(kind: Int, private val state: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        state.value = null
    }
}
