// Stand-in for material3's internal DraggableAnchors (library-internal).
package l0

interface y_2
