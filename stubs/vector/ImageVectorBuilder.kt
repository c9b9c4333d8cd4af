// Join object: vector.ImageVectorBuilder holds ImageVector.Builder's calls as R8 left them: create(...) is the
// constructor with its default mask (width and height in dp as Float, a set bit taking the default) and
// addPath(builder, nodes, fill) is Builder.addPath(pathData = nodes, fill = fill).
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object ImageVectorBuilder {
    @JvmStatic fun create(
        name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long,
        tintBlendMode: Int, autoMirror: Boolean, default: Int,
    ): ImageVector.Builder {
        fun given(bit: Int) = default and (1 shl bit) == 0
        return ImageVector.Builder(
            name, width.dp, height.dp, viewportWidth, viewportHeight,
            if (given(5)) Color(tint.toULong()) else Color.Unspecified,
            autoMirror = given(7) && autoMirror,
        )
    }

    @JvmStatic fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData = nodes, fill = fill)
}
