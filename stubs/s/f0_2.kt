// Stand-in for foundation's DragGestureNode (library-internal).
package s

class f0_2
