// Join: the minified name k0.k4_2 stands for androidx.compose.material3.Shapes; its field d is large.
package k0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

typealias k4_2 = Shapes

val Shapes.d: CornerBasedShape get() = large
