// Join object: material.AppColors holds the material3 ColorScheme colours the Java screens read (primary, onSurface,
// secondary, background), each packed as a Long; the ColorScheme getters are not callable from Java (mangled names).
package material

import androidx.compose.material3.ColorScheme

object AppColors {
    @JvmStatic fun primary(colors: Any?): Long = (colors as ColorScheme).primary.value.toLong()
    @JvmStatic fun onSurface(colors: Any?): Long = (colors as ColorScheme).onSurface.value.toLong()
    @JvmStatic fun secondary(colors: Any?): Long = (colors as ColorScheme).secondary.value.toLong()
    @JvmStatic fun background(colors: Any?): Long = (colors as ColorScheme).background.value.toLong()
}
