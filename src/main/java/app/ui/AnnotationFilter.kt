package app.ui

/** The note list's filter: everything, notes only, highlights only, or bookmarks only (SettingsAction kinds 5-17). */
enum class AnnotationFilter { All, Notes, Highlights, Bookmarks }
