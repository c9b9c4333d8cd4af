// Stand-in for a material-ripple indication instance (library-internal).
package j0

class a_2
