// Stand-in for the foundation gestures value handed first to onDragStarted (library-internal).
package s

class q0_2
