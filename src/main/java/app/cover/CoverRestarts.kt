/*
 * Builds restart lambdas for the book home composables. Each captures the original arguments and,
 * when run with a Composer, calls the composable again with them. The file-wide Suppress allows
 * the call to the Compose runtime's internal updateChangedFlags. OR-ing changed with 1 sets bit 0,
 * the flag that makes the restarted call recompose instead of skipping. The Int the returned
 * lambda receives is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.reader.ReaderMode as HomeTab
import app.reader3.BookCard
import app.reader3.BookHomeScreen
import app.reader3.MenuItem
import app.reader3.SectionHeader

// Restart lambdas: recomposing a scope calls its composable again with the same arguments.

fun BookHomeRestart(
    title: String?, subtitle: String?, current: HomeTab, lastReadPage: Int?, pageCount: Int?, progress: Int, isSample: Boolean,
    onContinue: () -> Any?, onChapters: () -> Any?, onSettings: () -> Any?, onReportIssue: () -> Any?, onSelect: (Any?) -> Any?,
    changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    BookHomeScreen(title, subtitle, current, lastReadPage, pageCount, progress, isSample, onContinue, onChapters, onSettings,
        onReportIssue, onSelect, composer, updateChangedFlags(changed or 1))
}

/**
 * The arguments are passed to BookCard in the same order BookHomeContent uses, with the updated
 * flags last.
 */
fun BookCardRestart(
    title: String?, subtitle: String?, lastReadPage: Int?, pageCount: Int?, progress: Int, isSample: Boolean,
    onClick: () -> Any?, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    BookCard(title, subtitle, lastReadPage, pageCount, progress, isSample, onClick, composer, updateChangedFlags(changed or 1))
}

/**
 * MenuItem takes the changed flags first, so updateChangedFlags goes in the first position rather
 * than after the composer.
 */
fun MenuItemRestart(changed: Int, onClick: () -> Any?, label: String?, icon: ImageVector, selected: Boolean): (Composer, Int) -> Unit =
    { composer, _ -> MenuItem(updateChangedFlags(changed or 1), onClick, label, icon, composer, selected) }

/**
 * SectionHeader receives only the title, then the composer and the updated flags. A null title is
 * passed on as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun SectionHeaderRestart(changed: Int, kind: Int, title: String?): (Composer, Int) -> Unit =
    { composer, _ -> SectionHeader(title, composer, updateChangedFlags(changed or 1)) }
