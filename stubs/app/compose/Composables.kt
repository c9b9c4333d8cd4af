// Join object: app.compose.Composables.EMPTY is androidx.compose.runtime.Composer.Empty (the "nothing remembered" marker).
package app.compose

object Composables {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
