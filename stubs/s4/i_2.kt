// Stand-in for the target / size resolver object coil.compose.AsyncImagePainter hands its request (library-internal).
package s4

import coil.size.Size
import coil.size.SizeResolver
import coil.target.Target

class i_2(painter: k_2) : Target, SizeResolver {
    override suspend fun size(): Size = throw UnsupportedOperationException()
}
