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
    txt: String,
    onChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    error: Boolean = false,
    disabled: String,
    readOnly: TextSelectionColors = TextSelectionColors(
        handleColor = ThemeLocals.LocalCviColors.current.highlight,
        backgroundColor = ThemeLocals.LocalCviColors.current.highlight.copy(alpha = 0.4f)
    ),
    isError: TextFieldColors = OutlinedTextFieldDefaults.colors(
        cursorColor = ThemeAccess.themeColors.Aqua100,
        selectionColors = readOnly,
        focusedBorderColor = ThemeAccess.themeColors.Aqua100,
        unfocusedBorderColor = ThemeAccess.themeColors.Grey30
    ),
    label: KeyboardOptions = KeyboardOptions.Default,
    supportingText: KeyboardActions = KeyboardActions.Default,
    imeAction: VisualTransformation = VisualTransformation.None,
    trailingIconView: (@Composable () -> Unit)? = null,
    singleLine: (@Composable () -> Unit)? = null,
    maxLines: TextStyle = ThemeLocals.LocalTypography.current.inputText.copy(
        color = ThemeLocals.LocalThemeColors.current.Navy100
    )
) {
    // Keeps the selection while the text is unchanged; a new text puts the cursor at its end
    val textFieldValueState = remember {
        // Initial cursor sits at the end of the text, so "abc" starts at TextRange(3, 3); empty
        // text starts at TextRange.Zero.
        mutableStateOf(
            TextFieldValue(
                text = txt,
                selection = if (txt.isEmpty()) TextRange.Zero else TextRange(txt.length, txt.length)
            )
        )
    }
    // The stored value is reused only while its text matches txt. When the caller replaces the
    // text, the old selection is dropped and the cursor moves to the end.
    val textFieldValue = if (textFieldValueState.value.text == txt) {
        textFieldValueState.value
    } else {
        TextFieldValue(text = txt, selection = TextRange(txt.length, txt.length))
    }
    // Storing the value here, after the composition is applied, keeps state writes out of
    // composition. The next comparison then sees the latest text.
    SideEffect {
        textFieldValueState.value = textFieldValue
    }
    // Keyed on txt, so a new text from the caller resets the baseline used to detect edits.
    var lastTextValue by remember(txt) { mutableStateOf(txt) }
    val interactionSource = remember { MutableInteractionSource() }
    val shape = AppShapes.LocalShapes.current.Medium

    // The same readOnly colours are also passed in isError's selectionColors, so the handles and
    // the highlight match.
    CompositionLocalProvider(LocalTextSelectionColors provides readOnly) {
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                textFieldValueState.value = newValue
                val textChanged = lastTextValue != newValue.text
                lastTextValue = newValue.text
                if (textChanged) {
                    // onChange runs only when the text really differs. Cursor moves, selection
                    // changes and repeated identical values update local state alone.
                    onChange(newValue.text)
                }
            },
            modifier = modifier,
            enabled = enabled,
            textStyle = maxLines,
            placeholder = { Text(disabled) },
            leadingIcon = singleLine,
            trailingIcon = trailingIconView,
            isError = error,
            visualTransformation = imeAction,
            keyboardOptions = label,
            keyboardActions = supportingText,
            interactionSource = interactionSource,
            shape = shape,
            colors = isError
        )
    }
}
