// Stand-in for material3's internal AnchoredDraggableState (library-internal): n = anchoredDragScope.
package l0

class p_2(@JvmField val n: Any?)
