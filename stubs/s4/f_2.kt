// Join: the minified name s4.f_2 stands for coil.compose.AsyncImagePainter.State.Success.
package s4

typealias f_2 = coil.compose.AsyncImagePainter.State.Success
