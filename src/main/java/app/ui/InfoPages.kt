package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.data.AboutInfo
import app.data.ContactInfo

// The About and Contact pages' items (BookUiLambda kinds 5 and 8) and the reader options' chips (kind 6).

/** The About page's body (kind 1): its HTML, whose links open through the uri handler. */
@Suppress("UNUSED_PARAMETER")
class AboutBodyContent(private val uriHandler: UriHandler, private val about: AboutInfo, kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        val text = AnnotatedString.fromHtml(about.body, linkInteractionListener = { uriHandler.openUri((it as LinkAnnotation.Url).url) })
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The Contact page's title (kind 0). */
@Suppress("UNUSED_PARAMETER")
class ContactHeaderContent(private val contact: ContactInfo, kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Text(contact.title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
    }
}

/** The Contact page's lines (kind 1): each given line is a link opened through the uri handler. */
@Suppress("UNUSED_PARAMETER")
class ContactBodyContent(kind: Int, private val contact: ContactInfo, private val uriHandler: UriHandler) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Column(Modifier.padding(horizontal = 8.dp)) {
            for (line in listOf(contact.primaryLine, contact.secondaryLine).filter { it.isNotBlank() }) {
                TextButton(onClick = { uriHandler.openUri(line) }) { Text(line) }
            }
        }
    }
}

private fun emptyPage(key: Int): ComposableLambda = composableLambdaInstance(key, false, object : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Text("\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
            Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
    }
})

/** The Contact page's item when there is no contact info. */
object ContactSingletons {
    @JvmField val emptyContent: ComposableLambda = emptyPage(-1071823475)
}

/** The About page's item when there is no About info. */
object AboutSingletons {
    @JvmField val emptyContent: ComposableLambda = emptyPage(1820306611)
}

/** The reader options shown as chips. */
enum class ReaderOption(@JvmField val label: String) {
    Font("\u0642\u0644\u0645"), Theme("\u067e\u0648\u0633\u062a\u0647"), Page("\u0635\u0641\u062d\u0647"),
}

/** A reader option's chip (kind 2): marked when it is the current one; a click picks it. */
@Suppress("UNUSED_PARAMETER")
class OptionItemContent(private val options: List<*>, private val current: ReaderOption, private val onPick: (Any?) -> Any?, kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val option = options[index] as ReaderOption
        FilterChip(option == current, { onPick(option) }, { Text(option.label) }, Modifier.padding(horizontal = 4.dp))
    }
}
