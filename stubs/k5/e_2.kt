// TEMPORARY: app class not written yet (the book configuration, BookConfig: h = previewPageLimit).
package k5

class e_2(@JvmField val h: Int)
