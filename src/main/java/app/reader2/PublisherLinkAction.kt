package app.reader2

import androidx.compose.ui.platform.UriHandler
import app.book.PublisherInfo

/** Opens a link of the publisher screen (kind 5): the given address, else the publisher's own. */
class PublisherLinkAction(
    private val publisher: PublisherInfo?,
    private val kind: Int,
    private val uriHandler: UriHandler,
) : (Any?) -> Any? {
    override fun invoke(link: Any?) {
        val uri = (link as? String)?.takeIf { it.isNotBlank() } ?: publisher?.url ?: return
        uriHandler.openUri(uri)
    }
}
