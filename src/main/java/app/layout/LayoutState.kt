package app.layout

/** The scroll position of the reader screen's chapter list, handed to ReaderScreen and kept by its restart. */
class LayoutState(@JvmField val listState: androidx.compose.foundation.lazy.LazyListState)
