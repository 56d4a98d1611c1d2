/*
 * Builds an email-address input on TextFieldWithLabel: it always fills the available width, marks
 * the inner field with the EmailAddress content type for autofill, and uses an email keyboard with
 * no automatic capitalization and the caller's IME action, Next by default.
 */
package app.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Label, placeholder and helper text default to empty, while enabled and isError must be supplied;
 * modifier goes to the whole component and fieldModifier to the text field itself.
 */
@Composable
internal fun EmailTextField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Next,
    label: String = "",
    placeholder: String = "",
    helperText: String = "",
    isError: Boolean,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    TextFieldWithLabel(
        value = value,
        enabled = enabled,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textFieldModifier = fieldModifier
            .semantics { contentType = ContentType.EmailAddress },
        placeholder = placeholder,
        isError = isError,
        labelString = label,
        supportingText = helperText,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Email,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions
    )
}
