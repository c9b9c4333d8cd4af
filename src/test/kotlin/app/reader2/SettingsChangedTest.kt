package app.reader2

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.books.PreferencesRepository
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.FontFamily
import app.data.PageLayoutMode
import app.data.PageNumberMode
import app.data.PageTurnDirection
import app.data.PageTurnMode
import app.data.PaginationEngine
import app.data.ReaderController
import app.data.ReaderRepository
import app.data.ThemeMode
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.SettingsChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.SettingsStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** How the settings the page script sends are read: their aliases, and values out of a setting's range. */
@RunWith(RobolectricTestRunner::class)
class SettingsChangedTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesRepository(context)
    private val saved = runBlocking { preferences.readerSettings.first() }
    private val book = BookConfig(context.packageName, 0, 0)
    private val viewModel = ReaderViewModel(ReaderRepository(preferences), SettingsStore(BookLoader(context, BookFileStore(context)), book))

    // Activities still running from earlier tests take the restored settings before the main looper's queue is dropped.
    @After
    fun restore() {
        runBlocking { preferences.saveReaderSettings(saved) }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /** The settings the handler saves when the page sends [json] while the reader shows [current]. */
    private fun applied(current: ReaderController, json: String): ReaderController {
        fun s(): MutableState<Any?> = mutableStateOf(null)
        val handler = KbfReaderEventHandler(
            viewModel, book, ReadiumNavigatorBridge(), CoroutineScope(Dispatchers.Unconfined), {}, s(), s(), s(), 0, s(),
            s(), s(), s(), s(), s(), s(), null, null, null, s(), s(), s(), s(), s(), s(), mutableStateOf(current), null, s(),
            s(), s(), s(), s(), s(), s(), null,
        )
        val before = ReaderController()
        runBlocking { preferences.saveReaderSettings(before) }
        handler.invoke(SettingsChanged(JSONObject(json), json))
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = runBlocking { preferences.readerSettings.first() }
            if (now != before) return now
            Thread.sleep(20)
        }
        error("nothing saved")
    }

    // (Each setting under its first name, with a value as the app itself writes it, runs through the app in
    // ReaderSettingsTest.)
    @Test
    fun laterAliasesAndOtherFormsOfAValueAreRead() {
        val json = """{"font_scale":"1.25","font_family":"BNazanin","pageDirection":" RTL ","show_progress":0}"""
        assertEquals(
            ReaderController(fontScale = 1.25f, fontFamily = FontFamily.BNazanin, showProgress = false,
                pageTurnDirection = PageTurnDirection.NextFromRight),
            applied(ReaderController(), json),
        )
    }

    @Test
    fun valuesOutOfRangeFallToTheNextAliasOrTheDefaultNotTheCurrentValue() {
        val current = ReaderController(1.6f, 1.8f, FontFamily.BNazanin, ThemeMode.Dark, true, true, true, false, PageTurnMode.Scroll,
            PageTurnDirection.NextFromRight, PageLayoutMode.Double, PageNumberMode.Flow, PaginationEngine.Css)
        // A font scale that is no number gives way to the next alias; an unknown name gives the setting's default; the
        // printed page numbers are the page bar's, whatever the page says.
        val json = """{"fontScale":"big","fontSizeScale":1.1,"lineHeight":"NaN","fontFamily":"Arial","themeMode":"sepia",
            "pageTurnDirection":"sideways","pageLayoutMode":"triple","usePrintedPageNumbers":false}"""
        assertEquals(
            current.copy(fontScale = 1.1f, fontFamily = FontFamily.Vazirmatn, themeMode = ThemeMode.Light,
                pageTurnDirection = PageTurnDirection.NextFromLeft, pageLayoutMode = PageLayoutMode.Single),
            applied(current, json),
        )
    }
}
