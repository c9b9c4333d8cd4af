package app.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.composeWith

/** The container of the info sheets: a full-width surface in the given colour (packed as Long) with rounded top corners. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SheetContainer(modifier: Modifier, color: Long, content: Any?, composer: Composer, changed: Int, default: Int) =
    composeWith(composer) {
        Surface(modifier.fillMaxWidth(), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), Color(color.toULong())) {
            (content as @Composable () -> Unit)()
        }
    }
