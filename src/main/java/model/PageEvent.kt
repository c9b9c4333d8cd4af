package model

/** A value a page control hands to its callback. */
data class PageEvent(@JvmField val value: Any?)
