// Join object: the minified name m5.a1_2 holds the reader's script helpers (app.reader.WebViewScripts); U(text) is quote.
package m5

import app.reader.WebViewScripts

object a1_2 {
    @JvmStatic fun U(text: String): String = WebViewScripts.quote(text)
}
