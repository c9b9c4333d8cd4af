package ir.ketabnow.booktemplate

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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

    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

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

    fun click(text: String) {
        val node = nodes(true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                n.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(merged)

    companion object {
        fun start(): AppDriver {
            // Animations off (the system's animator duration scale): an endless one, such as the loading overlay's
            // spinner, would otherwise keep the paused main looper busy with frames.
            Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            return AppDriver(Robolectric.buildActivity(MainActivity::class.java).setup()).also { it.idle() }
        }

        private fun findComposeRoot(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) findComposeRoot(v.getChildAt(i))?.let { return it }
            return null
        }
    }
}
