package app.reader

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.ReaderController
import org.json.JSONObject

/** The reader's own scripts for the page script in the WebView, and the WebView's loading indicator. */
object WebViewScripts {
    /** The settings the page was last configured with (set before the settings script runs and again once it returns). */
    @JvmStatic
    var applied: ReaderController? = null
        private set

    @JvmStatic
    fun prepare(settings: ReaderController) {
        applied = settings
    }

    /** The script injected after each page load: it hands the reader settings to the page script. */
    @JvmStatic
    fun script(settings: ReaderController): String {
        val json = JSONObject()
            .put("fontScale", settings.fontScale.toDouble())
            .put("lineHeight", settings.lineHeight.toDouble())
            .put("fontFamily", settings.fontFamily.name)
            .put("themeMode", settings.themeMode.name)
            .put("showPageNumbers", settings.showPageNumbers)
            .put("showProgress", settings.showProgress)
            .put("fullScreen", settings.fullScreen)
            .put("pageTurnMode", settings.pageTurnMode.name)
            .put("pageTurnDirection", settings.pageTurnDirection.name)
            .put("pageLayoutMode", settings.pageLayoutMode.name)
            .put("pageNumberMode", settings.pageNumberMode.name)
            .put("paginationEngine", settings.paginationEngine.name)
        return "(function(){window.postMessage({type:'ketabnow.android.settings',settings:$json},'*');})();"
    }

    /** [text] as a JavaScript string literal. */
    @JvmStatic
    fun quote(text: String): String = JSONObject.quote(text)

    /** The loading indicator over the reader: shown while loading, until the page is ready, unless the page is locked. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun render(loading: Boolean, ready: Boolean, locked: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1)
        val body: @Composable () -> Unit = {
            if (loading && !ready && !locked) {
                Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
        (body as (Composer, Int) -> Unit)(restart, 0)
        restart.endRestartGroup()?.updateScope(PageComposable(loading, ready, locked, modifier, changed) as (Composer, Int) -> Unit)
    }
}
