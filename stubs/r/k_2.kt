// Stand-in for a foundation gesture handler (library-internal).
package r

class k_2
