// Join: the minified name d5.g_2 stands for coil.size.Scale.
package d5

typealias g_2 = coil.size.Scale
