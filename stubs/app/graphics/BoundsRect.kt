// Join: app.graphics.BoundsRect is the readable stand-in name for androidx.compose.ui.geometry.Rect.
package app.graphics

typealias BoundsRect = androidx.compose.ui.geometry.Rect
