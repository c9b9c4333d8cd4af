// The DisposableEffect result of SettingsAction kind 0: clears the effect's state when the effect leaves the
// composition.
package app.reader

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ClearOnDispose(private val state: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        state.value = null
    }
}
