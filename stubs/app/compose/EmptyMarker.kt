// Join object: app.compose.EmptyMarker.EMPTY is androidx.compose.runtime.Composer.Empty (the "nothing remembered" marker).
package app.compose

object EmptyMarker {
    @JvmStatic
    val EMPTY: Any get() = androidx.compose.runtime.Composer.Empty
}
