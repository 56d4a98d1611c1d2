/*
 * Builds a titled text input from the theme's caption style and the app's outlined field. The
 * caller owns the text: it passes the value in as inputText and gets each edit back through
 * inputTextChanged, so nothing is stored here.
 */
package textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import app.ui.components.outlinedTextField

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A titled single-line input: the optional title above the app's outlined text field, which shows
 * inputHint while empty. containerModifier places the whole block, modifier the field itself.
 */
@Composable
fun DefaultEditText(
    inputText: String,
    isError: Boolean,
    inputTextChanged: (String) -> Unit,
    containerModifier: Modifier = Modifier,
    inputTitle: String? = null,
    inputHint: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The caller's containerModifier comes first in the chain, so any size or padding it sets
    // applies before fillMaxWidth fills the width that is left.
    Column(modifier = containerModifier.fillMaxWidth()) {
        // Without a title, neither the caption nor the 8 dp spacer is drawn, so the field sits at
        // the top of the column.
        if (inputTitle != null) {
            Text(
                text = inputTitle,
                style = OKTheme.typography.caption,
                color = OKTheme.colors.text.primary,
            )
            Spacer(Modifier.height(8.dp))
        }
        // The field always fills its width. isError, the keyboard options and the visual
        // transformation are passed straight through, so the caller sets masking and input type.
        outlinedTextField(
            value = inputText,
            onValueChange = inputTextChanged,
            modifier = modifier.fillMaxWidth(),
            isError = isError,
            placeholder = inputHint,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
        )
    }
}
