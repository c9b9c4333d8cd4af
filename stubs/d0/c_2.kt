// Stand-in for a foundation gesture handler captured by an awaitEachGesture block (library-internal).
package d0

class c_2
