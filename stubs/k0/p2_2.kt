// Join object: the minified name k0.p2_2 stands for material3's ModalBottomSheet file: a(...) is ModalBottomSheet(
// onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor, tonalElevation, scrimColor,
// dragHandle, contentWindowInsets, properties, content) and f(...) is rememberModalBottomSheetState(skipPartiallyExpanded
// = true). A set default bit takes the parameter's default.
package k0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
object p2_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(
        onDismissRequest: () -> Any?, modifier: Modifier?, sheetState: SheetState?, sheetMaxWidth: Float, shape: Shape?,
        containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?,
        contentWindowInsets: Any?, properties: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            val container = if (given(5)) Color(containerColor.toULong()) else BottomSheetDefaults.ContainerColor
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest() },
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                sheetState = if (given(2) && sheetState != null) sheetState else rememberModalBottomSheetState(),
                sheetMaxWidth = if (given(3)) sheetMaxWidth.dp else BottomSheetDefaults.SheetMaxWidth,
                shape = if (given(4) && shape != null) shape else BottomSheetDefaults.ExpandedShape,
                containerColor = container,
                contentColor = if (given(6)) Color(contentColor.toULong()) else contentColorFor(container),
                tonalElevation = if (given(7)) tonalElevation.dp else 0.dp,
                scrimColor = if (given(8)) Color(scrimColor.toULong()) else BottomSheetDefaults.ScrimColor,
                dragHandle = if (given(9)) dragHandle as (@Composable () -> Unit)? else ({ BottomSheetDefaults.DragHandle() }),
                content = scopedContent(content),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun f(composer: Composer, changed: Int, default: Int): SheetState =
        (rememberState as (Composer, Int) -> SheetState)(composer, 0)

    private val rememberState: @Composable () -> SheetState = { rememberModalBottomSheetState(skipPartiallyExpanded = true) }
}

/** The content lambda as a scoped composable; an unchecked cast, since Kotlin's function-arity check of `as` would
 *  take a ComposableLambda (which is also a Function2) for a two-argument function. */
@Suppress("UNCHECKED_CAST")
private fun <T> scopedContent(content: Any?): T = content as T
