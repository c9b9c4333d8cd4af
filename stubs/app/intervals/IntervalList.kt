// Join: app.intervals.IntervalList is androidx.compose.foundation.lazy.layout.IntervalList of lazy-layout intervals;
// an interval's content is its value.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.intervals

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent

typealias IntervalList = androidx.compose.foundation.lazy.layout.IntervalList<LazyLayoutIntervalContent.Interval>

val <T> androidx.compose.foundation.lazy.layout.IntervalList.Interval<T>.content: T get() = value
