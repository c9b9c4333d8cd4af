// Stand-in for material3's Slider onPress lambda (library-internal).
package k0

import kotlin.coroutines.Continuation

class d5_2(state: Any?, completion: Continuation<*>?)
