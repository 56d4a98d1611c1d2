/*
 * Builds the Material 3 outlined frame around a field's inner text, with leading and trailing
 * icons, a placeholder and an outline container in the given shape and colours. It adds 13dp
 * padding on every side. It holds no state of its own. The interaction source it receives is the
 * one the field uses, which lets the container show the focused outline.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

data class OutlinedTextFieldDecoration(
    private val text: String,
    private val enabled: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val leadingIcon: @Composable () -> Unit,
    private val trailingIcon: @Composable () -> Unit,
    private val colors: TextFieldColors,
    private val placeholder: String,
    private val shape: CornerBasedShape
) {
    /**
     * The `innerTextField` passed in must be the lambda a BasicTextField decoration box supplies.
     * The box places it inside the padding.
     */
    @Composable
    fun Decoration(innerTextField: @Composable () -> Unit) {
        // The box shows the placeholder only when `text` is empty, so `text` must match the text
        // the inner field holds. `singleLine` must match the field's setting for the layout to
        // line up.
        OutlinedTextFieldDefaults.DecorationBox(
            value = text,
            visualTransformation = visualTransformation,
            innerTextField = innerTextField,
            singleLine = true,
            enabled = enabled,
            label = null,
            placeholder = { Text(text = placeholder) },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = null,
            suffix = null,
            supportingText = null,
            isError = isError,
            colors = colors,
            interactionSource = interactionSource,
            contentPadding = PaddingValues(13.dp),
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape
                )
            }
        )
    }
}
