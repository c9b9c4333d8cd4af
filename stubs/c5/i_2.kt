// Join: the minified name c5.i_2 stands for coil.request.ImageRequest. y is defined (its a = sizeResolver, b = scale,
// d = precision). R8 placed newBuilder's default-argument form on the class as a static; a(request) here is that
// function. On the builder, d = target, m = sizeResolver, n = scale and e = precision are written through the public
// builder functions, o, p and q are the resolved values those functions already reset, and a() is build().
package c5

import coil.request.DefinedRequestOptions
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import coil.target.Target

typealias i_2 = ImageRequest

fun a(request: ImageRequest): ImageRequest.Builder = request.newBuilder()

val ImageRequest.y: DefinedRequestOptions get() = defined
val DefinedRequestOptions.a: SizeResolver? get() = sizeResolver
val DefinedRequestOptions.b: Scale? get() = scale
val DefinedRequestOptions.d: Precision? get() = precision

var ImageRequest.Builder.d: Target?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { target(value) }
var ImageRequest.Builder.m: SizeResolver
    get() = throw UnsupportedOperationException("write-only")
    set(value) { size(value) }
var ImageRequest.Builder.n: Scale
    get() = throw UnsupportedOperationException("write-only")
    set(value) { scale(value) }
var ImageRequest.Builder.e: Precision
    get() = throw UnsupportedOperationException("write-only")
    set(value) { precision(value) }
var ImageRequest.Builder.o: Any?
    get() = throw UnsupportedOperationException("write-only")
    set(@Suppress("UNUSED_PARAMETER") value) {}
var ImageRequest.Builder.p: Any?
    get() = throw UnsupportedOperationException("write-only")
    set(@Suppress("UNUSED_PARAMETER") value) {}
var ImageRequest.Builder.q: Any?
    get() = throw UnsupportedOperationException("write-only")
    set(@Suppress("UNUSED_PARAMETER") value) {}

fun ImageRequest.Builder.a(): ImageRequest = build()
