// Stand-in for coil.RealImageLoader (library-internal): its static a(loader, request, type, continuation) is executeMain.
package r4

import coil.request.ImageRequest
import kotlin.coroutines.Continuation

class f_2 {
    companion object {
        @JvmStatic fun a(loader: f_2, request: ImageRequest, type: Int, cont: Continuation<*>): Any? =
            throw UnsupportedOperationException()
    }
}
