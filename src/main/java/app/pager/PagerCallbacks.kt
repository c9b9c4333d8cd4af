package app.pager

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import app.reader.ProgressPosition

/** The reader chrome's actions: kind 0 shows the bars, kind 1 (a vertical swipe on the page) shows or hides them. */
class ChromeAction(
    private val markInteraction: () -> Any?,
    private val visible: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke() {
        markInteraction()
        visible.value = if (kind == 0) true else visible.value != true
    }
}

/** A touch on the top (0) or bottom (1) bar counts as an interaction; the bar still gets the event. */
class BarInteractionCallback(private val bar: Int, private val markInteraction: () -> Any?) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        if ((event as MotionEvent).actionMasked == MotionEvent.ACTION_DOWN) markInteraction()
        return false
    }
}

/**
 * Receives what the reader view measured: a page report gives the page and page count, a scroll report its metrics
 * (ProgressPosition), which go on to onPageMetrics when their page count differs from the known one.
 */
class PageMetricsCallback(private val pageCount: Int, private val onPageMetrics: (Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(page: Any?, metrics: Any?) {
        if (metrics is ProgressPosition && metrics.pageCount != pageCount) onPageMetrics(metrics)
    }
}
