// Stand-in: app.coroutines.TextFieldOptions(default) is foundation's KeyboardOptions constructor as R8 left it, with
// the given values folded in: keyboardType Number (bit 2) and imeAction Go (bit 3); a set default bit takes the
// default. It holds the real KeyboardOptions.
package app.coroutines

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

class TextFieldOptions(default: Int) {
    @JvmField val options: KeyboardOptions = KeyboardOptions(
        keyboardType = if (default and 4 == 0) KeyboardType.Number else KeyboardType.Unspecified,
        imeAction = if (default and 8 == 0) ImeAction.Go else ImeAction.Unspecified,
    )
}
