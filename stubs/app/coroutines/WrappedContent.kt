// Stand-in: app.coroutines.WrappedContent(default, action) is foundation's KeyboardActions constructor as R8 left it:
// the one action given is onGo (bit 1 clear); a set default bit takes the default (no action). It holds the real
// KeyboardActions.
package app.coroutines

import androidx.compose.foundation.text.KeyboardActions

class WrappedContent(default: Int, action: (Any?) -> Any?) {
    @JvmField val actions: KeyboardActions = KeyboardActions(onGo = if (default and 2 == 0) ({ action(this) }) else null)
}
