// Join object: runtime.ComposerEmpty.Empty is androidx.compose.runtime.Composer.Empty (the "nothing remembered" marker).
package runtime

object ComposerEmpty {
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
}
