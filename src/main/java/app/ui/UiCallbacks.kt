package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.bridge.ReadiumNavigatorBridge

/** The issue sheet's dismiss request: ignored while the report is being sent. */
class DismissAction(private val onDismiss: () -> Any?, private val isSending: Boolean) : () -> Any? {
    override fun invoke() {
        if (!isSending) onDismiss()
    }
}

/** Removes the bridge actions a screen installed when it leaves, unless another screen has replaced them. */
class ReaderDisposable(
    private val bridge: ReadiumNavigatorBridge,
    private val primary: () -> Any?,
    private val secondary: () -> Any?,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        if (bridge.primaryAction === primary) bridge.primaryAction = null
        if (bridge.secondaryAction === secondary) bridge.secondaryAction = null
    }
}
