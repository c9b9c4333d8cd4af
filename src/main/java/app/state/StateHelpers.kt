package app.state

import androidx.compose.runtime.MutableState

/** Setters of a screen's Boolean state flags (sheet shown, panel open...). */
object StateHelpers {
    @JvmStatic fun updateFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    @JvmStatic fun applyFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }
}
