// Stand-in for a boxed androidx.compose.ui.graphics.Color: value is the packed colour as a Long.
package app.graphics

class ComposeColor(@JvmField val value: Long)
