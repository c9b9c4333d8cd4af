// Stand-in for material-ripple's RippleNode (library-internal): q = interactionSource.
package j0

import androidx.compose.foundation.interaction.InteractionSource

class p_2(@JvmField val q: InteractionSource)
