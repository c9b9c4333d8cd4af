/*
 * Draws a stateless bar for the note list: a back button followed by two filter chips. Each chip
 * is selected only while `mode` equals its screen. Tapping a chip just calls its callback, so the
 * highlight moves only when the caller changes `mode` and recomposes.
 */
@file:JvmName("ModeBarKt")

package app.modebar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.ReaderMode

/** The note list's mode bar: back, then the reader and search screens, the shown one marked. */
@Composable
fun ModeBar(mode: ReaderMode, onReader: () -> Unit, onSearch: () -> Unit, onBack: () -> Unit) {
    // The bar fills the width, with 8 dp between controls, and centres them vertically.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u0628\u0627\u0632\u06af\u0634\u062a") }
        // Selection is derived from `mode` on every recomposition; the chip itself never toggles.
        FilterChip(mode == ReaderMode.Reader, onReader, { Text("\u0645\u0637\u0627\u0644\u0639\u0647") })
        FilterChip(mode == ReaderMode.Search, onSearch, { Text("\u062c\u0633\u062a\u062c\u0648") })
    }
}
