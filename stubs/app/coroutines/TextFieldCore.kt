// Join object: app.coroutines.TextFieldCore.textField is foundation's BasicTextField(value: String, ...) in R8's reduced
// form: one of enabled/readOnly was dropped (both default here; the kept one is readOnly), keyboard options and actions
// come as their R8 stand-ins, and a set default bit takes the parameter's default.
package app.coroutines

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

@Suppress("UNCHECKED_CAST")
object TextFieldCore {
    @JvmStatic fun textField(
        value: String, onValueChange: (Any?) -> Any?, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        options: TextFieldOptions?, actions: WrappedContent?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?, composer: Composer,
        changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            BasicTextField(
                value = value,
                onValueChange = { onValueChange(it) },
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                readOnly = given(4) && readOnly,
                textStyle = if (given(5) && textStyle != null) textStyle else TextStyle.Default,
                keyboardOptions = if (given(6) && options != null) options.options else KeyboardOptions.Default,
                keyboardActions = if (given(7) && actions != null) actions.actions else KeyboardActions.Default,
                singleLine = given(8) && singleLine,
                maxLines = if (given(9)) maxLines else if (given(8) && singleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(10)) minLines else 1,
                visualTransformation = if (given(11) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                onTextLayout = if (given(12) && onTextLayout != null) onTextLayout else ({}),
                interactionSource = if (given(13)) interactionSource else null,
                cursorBrush = if (given(14) && cursorBrush != null) cursorBrush else SolidColor(Color.Black),
                decorationBox = if (given(15) && decorationBox != null) {
                    erased<@Composable (@Composable () -> Unit) -> Unit>(decorationBox)
                } else {
                    { innerTextField -> innerTextField() }
                },
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** An erased cast: `as` to a function type would check the arity of a composable lambda by its first FunctionN. */
private fun <T> erased(value: Any?): T = value as T
