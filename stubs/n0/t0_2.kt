// Stand-in for the Compose runtime value handed to the runner block n0.q1_2 (library-internal).
package n0

class t0_2
