// Stand-in for a foundation text-field/selection state captured by pointer lambdas (library-internal).
package g0

class j0_2
