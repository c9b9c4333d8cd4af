// Join object: app.layout.Arrangements.TOP is foundation-layout's Arrangement.Top.
package app.layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
}
