// Join: the minified name c5.j_2 stands for coil.request.ImageResult.
package c5

typealias j_2 = coil.request.ImageResult
