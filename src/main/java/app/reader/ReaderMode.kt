package app.reader

/**
 * The screen the book shows: the reader itself, the search screen, or a page the home sheet's menu opens (About,
 * Contact, publisher) (also named ScreenMode, AppScreen and HomeTab).
 */
enum class ReaderMode { Reader, Search, About, Contact, Publisher }
