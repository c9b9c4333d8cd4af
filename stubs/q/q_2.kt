// Join object: the minified name q.q_2 stands for ClipScrollableContainerKt's clip modifiers: b clips a horizontal,
// c a vertical scrolling container.
package q

import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

object q_2 {
    @JvmField val b: Modifier = Modifier.clipScrollableContainer(Orientation.Horizontal)
    @JvmField val c: Modifier = Modifier.clipScrollableContainer(Orientation.Vertical)
}
