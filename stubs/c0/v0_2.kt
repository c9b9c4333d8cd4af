// Stand-in for a drag block lambda (suspend DragScope.() -> Unit; library-internal).
package c0

class v0_2
