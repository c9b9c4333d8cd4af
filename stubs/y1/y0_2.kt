// Join: the minified name y1.y0_2 stands for androidx.compose.ui.layout.LayoutCoordinates.
package y1

typealias y0_2 = androidx.compose.ui.layout.LayoutCoordinates
