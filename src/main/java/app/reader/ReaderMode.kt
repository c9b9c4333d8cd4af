package app.reader

/** The screen the book shows: the reader itself or the search screen (also named ScreenMode, AppScreen and HomeTab). */
enum class ReaderMode { Reader, Search }
