// Stand-in for foundation's ClicksCounter (library-internal, text selection).
package c3

import androidx.compose.ui.platform.ViewConfiguration

class d_2(viewConfiguration: ViewConfiguration)
