// Stand-in for material3's Slider onTap lambda (library-internal).
package k0

class y4_2(state: Any?, id: Int)
