// TEMPORARY: app class not written yet (app.reader.WebViewScripts, the reader's script helpers: U(text) = quote,
// the text as a JavaScript string literal). Until then U quotes through org.json.
package m5

import org.json.JSONObject

object a1_2 {
    @JvmStatic fun U(text: String): String = JSONObject.quote(text)
}
