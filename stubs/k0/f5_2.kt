// Stand-in for material3's drag scope of SliderState (library-internal).
package k0

class f5_2
