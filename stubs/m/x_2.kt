// Stand-in for a mutable collection a library node fills with interactions (which class R8 does not tell).
package m

class x_2
