package app.bridge

import app.navigation.NavigatorHandle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The reader screen's link to the page view: the actions installed for its two buttons, the
 * footnote shown in a popup, and the navigator it sends commands to.
 */
class ReadiumNavigatorBridge {
    @JvmField var primaryAction: Function0<Any?>? = null
    @JvmField var secondaryAction: Function0<Any?>? = null
    @JvmField val footnoteState = MutableStateFlow<FootnoteData?>(null)
    var target: NavigatorHandle? = null
}
