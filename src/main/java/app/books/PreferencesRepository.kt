/*
 * Stores the reader settings and each book's last-read position in one Preferences DataStore named
 * "settings". Reader settings use one typed key per ReaderController field; enums are written by
 * name and read back with valueOf, and a default ReaderController fills any field never saved. A
 * position is stored as JSON text under "snapshot_" plus the book id, and is written on
 * Dispatchers.IO. Both reads are Flows mapped over the same DataStore data, so each one emits
 * again after every edit, including an edit of the other kind.
 */
package app.books

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.data.FontFamily
import app.data.PageLayoutMode
import app.data.PageNumberMode
import app.data.PageTurnDirection
import app.data.PageTurnMode
import app.data.PaginationEngine
import app.data.ReaderController
import app.data.ThemeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import model.PageSnapshot
import org.json.JSONObject

/** The app's preferences DataStore, one per application Context. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The key names are what is on disk. Renaming one leaves its stored value unread, and the field
 * falls back to its default.
 */
private val FONT_SCALE = floatPreferencesKey("fontScale")
private val LINE_HEIGHT = floatPreferencesKey("lineHeight")
private val FONT_FAMILY = stringPreferencesKey("fontFamily")
private val THEME_MODE = stringPreferencesKey("themeMode")
private val SHOW_PAGE_NUMBERS = booleanPreferencesKey("showPageNumbers")
private val SHOW_PROGRESS = booleanPreferencesKey("showProgress")
/**
 * Holds the same flag that the pager's numbering buttons choose between.
 */
private val USE_PRINTED_PAGE_NUMBERS = booleanPreferencesKey("usePrintedPageNumbers")
private val FULL_SCREEN = booleanPreferencesKey("fullScreen")
private val PAGE_TURN_MODE = stringPreferencesKey("pageTurnMode")
private val PAGE_TURN_DIRECTION = stringPreferencesKey("pageTurnDirection")
private val PAGE_LAYOUT_MODE = stringPreferencesKey("pageLayoutMode")
private val PAGE_NUMBER_MODE = stringPreferencesKey("pageNumberMode")
/**
 * The string keys above hold an enum constant's name, such as a ThemeMode name, and not its
 * ordinal.
 */
private val PAGINATION_ENGINE = stringPreferencesKey("paginationEngine")

/** Reads and writes the app's preferences; the reader settings are one key per ReaderController field. */
class PreferencesRepository(@JvmField val context: Context) {
    /** The saved reader settings; a field never saved keeps its default. */
    val readerSettings: Flow<ReaderController> = context.dataStore.data.map { p ->
        val d = ReaderController()
        // The arguments are positional and must follow ReaderController's constructor order. If a
        // stored name is no longer an enum constant, valueOf throws IllegalArgumentException and
        // the flow fails; it does not fall back to the default.
        ReaderController(
            p[FONT_SCALE] ?: d.fontScale,
            p[LINE_HEIGHT] ?: d.lineHeight,
            p[FONT_FAMILY]?.let(FontFamily::valueOf) ?: d.fontFamily,
            p[THEME_MODE]?.let(ThemeMode::valueOf) ?: d.themeMode,
            p[SHOW_PAGE_NUMBERS] ?: d.showPageNumbers,
            p[SHOW_PROGRESS] ?: d.showProgress,
            p[USE_PRINTED_PAGE_NUMBERS] ?: d.usePrintedPageNumbers,
            p[FULL_SCREEN] ?: d.fullScreen,
            p[PAGE_TURN_MODE]?.let(PageTurnMode::valueOf) ?: d.pageTurnMode,
            p[PAGE_TURN_DIRECTION]?.let(PageTurnDirection::valueOf) ?: d.pageTurnDirection,
            p[PAGE_LAYOUT_MODE]?.let(PageLayoutMode::valueOf) ?: d.pageLayoutMode,
            p[PAGE_NUMBER_MODE]?.let(PageNumberMode::valueOf) ?: d.pageNumberMode,
            p[PAGINATION_ENGINE]?.let(PaginationEngine::valueOf) ?: d.paginationEngine,
        )
    }

    // Writes every field, including those still at their defaults. After the first save, no field
    // in readerSettings comes from the default any more.
    suspend fun saveReaderSettings(settings: ReaderController) {
        // DataStore applies the whole edit block as one atomic update, so readerSettings emits
        // once with all thirteen values changed together.
        context.dataStore.edit { p ->
            p[FONT_SCALE] = settings.fontScale
            p[LINE_HEIGHT] = settings.lineHeight
            p[FONT_FAMILY] = settings.fontFamily.name
            p[THEME_MODE] = settings.themeMode.name
            p[SHOW_PAGE_NUMBERS] = settings.showPageNumbers
            p[SHOW_PROGRESS] = settings.showProgress
            p[USE_PRINTED_PAGE_NUMBERS] = settings.usePrintedPageNumbers
            p[FULL_SCREEN] = settings.fullScreen
            p[PAGE_TURN_MODE] = settings.pageTurnMode.name
            p[PAGE_TURN_DIRECTION] = settings.pageTurnDirection.name
            p[PAGE_LAYOUT_MODE] = settings.pageLayoutMode.name
            p[PAGE_NUMBER_MODE] = settings.pageNumberMode.name
            // The thirteen keys here match the thirteen read in readerSettings. A field added to
            // one side and not the other is either lost or never saved.
            p[PAGINATION_ENGINE] = settings.paginationEngine.name
        }
    }

    /** Keeps [snapshot] as its book's last-read position, one JSON object a book. */
    suspend fun saveSnapshot(snapshot: PageSnapshot) {
        // progress is widened to Double so that the double overload of put is used. The reader
        // narrows it back with toFloat. A null string field such as anchorId leaves its key out of
        // the object, because org.json's put with a null value removes the key.
        val json = JSONObject().put("progress", snapshot.progress.toDouble()).put("anchorId", snapshot.anchorId)
            .put("locator", snapshot.locator).put("chapterId", snapshot.chapterId).put("scrollY", snapshot.scrollY)
            .put("contentHeight", snapshot.contentHeight).put("viewportHeight", snapshot.viewportHeight)
            .put("page", snapshot.page).put("pageCount", snapshot.pageCount).put("savedAt", snapshot.savedAt)
        // Off the caller's dispatcher: DataStore runs the edit in the caller's context while it holds its write lock.
        withContext(Dispatchers.IO) { context.dataStore.edit { it[stringPreferencesKey("snapshot_" + snapshot.bookId)] = json.toString() } }
    }

    /** The last-read position [saveSnapshot] keeps for [bookId]; null until one is saved. */
    fun snapshot(bookId: String): Flow<PageSnapshot?> = context.dataStore.data.map { p ->
        val json = p[stringPreferencesKey("snapshot_$bookId")]?.let(::JSONObject) ?: return@map null
        // The has check makes a key that was left out read as null rather than throwing
        // JSONException. The JSONObject constructor above still throws if the stored text is not
        // valid JSON.
        fun text(key: String) = if (json.has(key)) json.getString(key) else null
        // bookId comes from the parameter, because it is not stored in the JSON. Missing numbers
        // read as 0 through optInt and optLong, while a missing progress reads as NaN through
        // optDouble. The arguments must follow PageSnapshot's constructor order.
        PageSnapshot(bookId, json.optDouble("progress").toFloat(), text("anchorId"), text("locator"), text("chapterId"),
            json.optInt("scrollY"), json.optInt("contentHeight"), json.optInt("viewportHeight"), json.optInt("page"),
            json.optInt("pageCount"), json.optLong("savedAt"))
    }
}
