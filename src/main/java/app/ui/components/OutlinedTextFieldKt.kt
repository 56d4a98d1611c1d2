package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess

import app.theme.AppShapes
import app.theme.ThemeLocals

/**
 * Wraps OutlinedTextField so the caller only holds a String, while cursor and selection live in
 * local state and survive recomposition.
 */
@Composable
fun outlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholder: String,
    selectionColors: TextSelectionColors = TextSelectionColors(
        handleColor = ThemeLocals.LocalCviColors.current.highlight,
        backgroundColor = ThemeLocals.LocalCviColors.current.highlight.copy(alpha = 0.4f)
    ),
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        cursorColor = ThemeAccess.themeColors.Aqua100,
        selectionColors = selectionColors,
        focusedBorderColor = ThemeAccess.themeColors.Aqua100,
        unfocusedBorderColor = ThemeAccess.themeColors.Grey30
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = ThemeLocals.LocalTypography.current.inputText.copy(
        color = ThemeLocals.LocalThemeColors.current.Navy100
    )
) {
    // Keeps the selection while the text is unchanged; a new text puts the cursor at its end
    val textFieldValueState = remember {
        // Initial cursor sits at the end of the text, so "abc" starts at TextRange(3, 3); empty
        // text starts at TextRange.Zero.
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = if (value.isEmpty()) TextRange.Zero else TextRange(value.length, value.length)
            )
        )
    }
    // The stored value is reused only while its text matches value. When the caller replaces the
    // text, the old selection is dropped and the cursor moves to the end.
    val textFieldValue = if (textFieldValueState.value.text == value) {
        textFieldValueState.value
    } else {
        TextFieldValue(text = value, selection = TextRange(value.length, value.length))
    }
    // Storing the value here, after the composition is applied, keeps state writes out of
    // composition. The next comparison then sees the latest text.
    SideEffect {
        textFieldValueState.value = textFieldValue
    }
    // Keyed on value, so a new text from the caller resets the baseline used to detect edits.
    var lastTextValue by remember(value) { mutableStateOf(value) }
    val interactionSource = remember { MutableInteractionSource() }
    val shape = AppShapes.LocalShapes.current.Medium

    // The same selectionColors are also passed in colors' selectionColors, so the handles and
    // the highlight match.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                textFieldValueState.value = newValue
                val textChanged = lastTextValue != newValue.text
                lastTextValue = newValue.text
                if (textChanged) {
                    // onValueChange runs only when the text really differs. Cursor moves, selection
                    // changes and repeated identical values update local state alone.
                    onValueChange(newValue.text)
                }
            },
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            placeholder = { Text(placeholder) },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            shape = shape,
            colors = colors
        )
    }
}
