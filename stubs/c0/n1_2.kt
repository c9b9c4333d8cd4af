// Stand-in for a foundation node that collects interactions (library-internal).
package c0

class n1_2
