// The app's info page (the body of g in the R8-merged static facade m6.e_2, stubs/): a top row with menu, title and
// back, the page icon, its subtitle and a link (onLink(null) opens the page's own address).
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own: every action leaves through the callbacks, whose return values are
 * ignored. The column fills the screen, centres its children and puts 16dp between them.
 */
@Composable
fun InfoPage(title: String, subtitle: String?, onMenu: () -> Any?, onBack: () -> Any?, icon: ImageVector, onLink: (Any?) -> Any?) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onMenu() }) { Icon(Icons.Filled.Menu, null) }
            // Weight 1f makes the title take all space left by the two buttons, which pins back to
            // the end edge.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }
        // Icons here pass a null content description, so accessibility services announce no label
        // for them.
        Icon(icon, null, Modifier.size(64.dp))
        // With a null subtitle the Text is not composed at all, so no extra 16dp gap is left.
        if (subtitle != null) Text(subtitle, Modifier.padding(horizontal = 24.dp), style = MaterialTheme.typography.bodyMedium)
        // The link's label reuses the title text.
        TextButton(onClick = { onLink(null) }) { Text(title) }
    }
}
