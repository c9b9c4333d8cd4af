package model

/** A link the reader asks the app to open. */
data class ReaderEvent(@JvmField val url: String)
