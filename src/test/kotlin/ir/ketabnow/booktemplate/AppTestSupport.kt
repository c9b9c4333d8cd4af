package ir.ketabnow.booktemplate

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import app.books.dataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives MainActivity as a user would: through the Compose root's semantics tree. */
class AppDriver(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()

    val root: ViewRootForTest
        get() = findComposeRoot(activity.window.decorView) ?: error("no compose root")

    /** Runs the main looper's due work, then the layout Compose leaves to a frame's drawing (Robolectric draws none). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        findComposeRoot(activity.window.decorView)?.measureAndLayoutForTest()
    }

    fun texts(): List<String> = nodes(false).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Idles the main looper until [text] is on screen, letting background loads finish. */
    fun waitFor(text: String, seconds: Int = 30): List<String> {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (texts().any { it == text }) return texts()
            Thread.sleep(20)
        }
        error("'$text' not on screen: ${texts()}")
    }

    /** Clicks the word [text] on top (drawn last), or else the button [text] describes (an icon without a word). */
    fun click(text: String) {
        val clickable = nodes(true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val node = clickable.lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: clickable.first { n -> text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Touches the button [description] (its description or word); a touch on a bar also keeps the bars shown. */
    fun press(description: String) {
        val center = nodes(true).first {
            (it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) ||
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == description }) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        idle()
    }

    /** Drags a finger [dy] pixels down the middle of the screen (down, moves, up). */
    fun drag(dy: Float) {
        val view = root.view
        val (x, y) = view.width / 2f to view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (step in 0..4) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, action, x, y + dy * step / 4, 0))
        }
        idle()
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(merged)

    companion object {
        /**
         * Starts MainActivity. The DataStore outlives a test in this JVM, so the reading position an earlier start
         * saved is dropped first (the book opens at its first page) unless [resume] keeps it, as a restart would.
         */
        fun start(resume: Boolean = false): AppDriver {
            // Animations off (the system's animator duration scale): an endless one, such as the loading overlay's
            // spinner, would otherwise keep the paused main looper busy with frames.
            Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            // (Bounded: an edit an earlier test left in flight on its own looper would hold the DataStore's lock.)
            if (!resume) runBlocking {
                withTimeoutOrNull(10_000) {
                    RuntimeEnvironment.getApplication().dataStore.edit { p -> p.asMap().keys.filter { it.name.startsWith("snapshot_") }.forEach { p.remove(it) } }
                }
            }
            resetUiDispatcher()
            return AppDriver(Robolectric.buildActivity(MainActivity::class.java).setup()).also { current = it; it.idle() }
        }

        private var current: AppDriver? = null

        /**
         * The app an earlier start left running is ended (its compositions stop reacting to the shared DataStore), and
         * Compose's main dispatcher is told that nothing is scheduled: Robolectric clears the main looper between tests,
         * so a dispatch still queued when a test ended would otherwise never run, and no later app would compose again.
         */
        private fun resetUiDispatcher() {
            current?.let { old -> if (!old.activity.isDestroyed) runCatching { old.controller.pause().stop().destroy() } }
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
            }
        }

        private fun findComposeRoot(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) findComposeRoot(v.getChildAt(i))?.let { return it }
            return null
        }
    }
}
