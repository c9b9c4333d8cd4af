// Join: the minified name s4.d_2 stands for coil.compose.AsyncImagePainter.State.Error.
package s4

typealias d_2 = coil.compose.AsyncImagePainter.State.Error
