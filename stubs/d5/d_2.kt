// Join: the minified name d5.d_2 stands for coil.size.Precision.
package d5

typealias d_2 = coil.size.Precision
