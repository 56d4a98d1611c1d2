/*
 * Draws a single-line text field on a sand-coloured fill and wraps it in the outlined frame built
 * by OutlinedTextFieldDecoration. Content turns the held values into a BasicTextField. Each edit
 * goes into the caller's `state`, then to `onValueChange`, and then decides `labelState`. The
 * field always shows `value`, not `state`, so an edit appears only once the caller passes the new
 * value back in. The caller owns both MutableStates and the interaction source, which is shared
 * with the decoration so the outline follows focus.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals

/**
 * As a data class, two instances are equal only when every held value is equal, the lambdas
 * included.
 */
data class OutlinedTextFieldContent(
    private val modifier: Modifier,
    private val shape: CornerBasedShape,
    private val colors: TextFieldColors,
    private val isError: Boolean,
    private val value: TextFieldValue,
    private val state: MutableState<TextFieldValue>,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val enabled: Boolean,
    private val textStyle: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val labelState: MutableState<Boolean>,
    private val placeholder: String,
    private val leadingIcon: @Composable () -> Unit,
    private val trailingIcon: @Composable () -> Unit,
    private val tag: String
) {
    /**
     * The change lambda is remembered with `state` and `onValueChange` as keys, so it is rebuilt
     * only when one of them changes. Until then it keeps the `labelState` captured when it was
     * built.
     */
    @Composable
    fun Content() {
        // The background is drawn with the same shape as the outline, so the fill follows its
        // corners. The field stays at least 44dp tall. The decoration receives `value.text` as
        // its value text and `tag` as the text actually shown as the placeholder.
        BasicTextField(
            value = value,
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = OutlinedTextFieldDefaults.MinWidth, minHeight = 44.dp)
                .background(OKThemeLocals.LocalOKColorSchemeDeprecated.current.sand100, shape),
            onValueChange = remember(state, onValueChange) {
                {
                    // The new value is stored before the callback runs, so a callback that reads
                    // `state` already sees the edit.
                    state.value = it
                    onValueChange(it)
                    // The flag is true only when the text has a non-whitespace character: "  "
                    // gives false and " a" gives true.
                    labelState.value = it.text.isNotBlank()
                }
            },
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            minLines = 1,
            visualTransformation = visualTransformation,
            onTextLayout = {},
            interactionSource = interactionSource,
            cursorBrush = SolidColor(
                if (isError) {
                    // The brush is rebuilt on each composition, so the cursor turns to the error
                    // colour as soon as `isError` becomes true.
                    colors.errorCursorColor
                } else {
                    colors.cursorColor
                }
            ),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDecoration(
                    text = value.text,
                    enabled = enabled,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    colors = colors,
                    placeholder = tag,
                    shape = shape
                ).Decoration(innerTextField)
            }
        )
    }
}
