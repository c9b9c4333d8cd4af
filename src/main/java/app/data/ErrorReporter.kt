package app.data

import android.content.Context
import ir.ketabnow.book.mobtakerab_riazy1.R
import org.json.JSONObject
import java.io.IOException

/** Sends the reader's issue reports to the report server; its base URL is the setting error_report_base_url. */
class ErrorReporter(private val baseUrl: String) {
    constructor(context: Context) : this(context.getString(R.string.error_report_base_url))

    /**
     * Sends one report (POST <base>/reports) on the calling thread: the book and its content and key versions,
     * the report's category, the app's package, the page, the chapter and the user's message. Throws IOException
     * when the server cannot be reached or does not accept it.
     */
    fun logReport(
        bookId: String, contentVersion: Int, keyVersion: Int, category: String, packageName: String, page: Int?,
        chapterTitle: String?, message: String?,
    ) {
        val report = JSONObject()
            .put("book_id", bookId)
            .put("content_version", contentVersion)
            .put("key_version", keyVersion)
            .put("category", category)
            .put("package_name", packageName)
            .put("page", page ?: JSONObject.NULL)
            .put("chapter_title", chapterTitle ?: JSONObject.NULL)
            .put("message", message ?: JSONObject.NULL)
            .toString()
        val (status, _) = postJson(baseUrl.trimEnd('/') + "/reports", report)
        if (status !in 200..299) throw IOException("report not accepted: HTTP $status")
    }
}
