// Stand-in for a library holder of an Animatable (library-internal; c = the Animatable).
package e7

class d_2(@JvmField val c: Any?)
