// Join: the minified name k5.e_2 stands for the app's app.data.BookConfig; its member h is previewPageLimit.
package k5

typealias e_2 = app.data.BookConfig

val e_2.h: Int get() = previewPageLimit
