// Join: the minified name z1.w0_2 stands for androidx.compose.ui.platform.UriHandler.
package z1

typealias w0_2 = androidx.compose.ui.platform.UriHandler
