/*
 * Lays out one app page as a fixed top row above a lazy list whose items come from the caller's
 * content builder. The row holds the menu button at the start, the title in the middle and the
 * back button at the end. Each button only invokes its callback and drops the value it returns.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A page of the app (About, Contact): a top row with menu, title and back, then the page's items (BookUiLambda kinds 5 and 8). */
@Suppress("UNCHECKED_CAST")
@Composable
fun KetabPageScaffold(title: String, onMenu: () -> Any?, onBack: () -> Any?, content: (LazyListScope) -> Any?) {
    // The column fills the whole screen, so the LazyColumn below gets all the height the top row
    // leaves.
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onMenu() }) { Icon(Icons.Filled.Menu, null) }
            // weight(1f) gives the title all the width the two buttons leave, which keeps the back
            // button at the far end.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }
        // The cast cannot fail at runtime: a one-argument function and a receiver lambda of the
        // same types are the same function type once compiled, so the builder runs with the list
        // scope and its result is dropped.
        LazyColumn(Modifier.fillMaxSize(), content = content as LazyListScope.() -> Unit)
    }
}
