// Stand-in for androidx.compose.foundation.text.TextDragObserver (library-internal).
package c0

interface w1_2
