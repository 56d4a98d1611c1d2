/*
 * Draws a text input with an optional label above it and, while the field is focused, a
 * right-aligned supporting message below it. The field's own focus callback writes to a remembered
 * flag. That flag drives both the leading icon and whether the supporting text appears, so the two
 * change together on each focus change. Value, editing, keyboard and error settings are passed
 * straight to the outlined field, and the caller owns the text.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.common.VSpacer
import app.ui.components.outlinedTextField as OKTextView
import app.theme.AppColors
import app.theme.OKTypography

/**
 * The caller must hold the text state: value is shown as given, and each edit only reaches
 * onValueChange. Empty strings for labelString or supportingText leave that part out.
 */
@Composable
fun TextFieldWithLabel(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    supportingText: String = "",
    enabled: Boolean = true,
    placeholder: String = "",
    labelString: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false
) {
    // Whether the field has focus, as the field itself reports it.
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty label drops both the label text and its 2 dp gap, so the field starts at the
        // top of the column.
        if (labelString.isNotEmpty()) {
            Text(
                text = labelString,
                style = OKTypography.labelStyle,
                color = AppColors.labelText
            )
            VSpacer(2.dp)
        }
        // onFocusChanged is chained after the caller's textFieldModifier, so modifiers passed in
        // are kept while the focus flag still updates.
        OKTextView(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier.onFocusChanged { isFocused = it.isFocused },
            enabled = enabled,
            placeholder = placeholder,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            isError = isError,
            leadingIcon = {
                if (isFocused) {
                    // On focus this shows a close drawable with 16 dp horizontal padding and no
                    // content description. No click handler is attached here.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                } else {
                    // When unfocused, an empty 16 dp box holds the icon slot.
                    Box(
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        )
        // The supporting text is only shown while the field is focused
        val supportText = if (isFocused) supportingText else ""
        // For example, focused with supportingText "Required" shows it. Unfocused, or focused with
        // an empty supportingText, shows nothing and adds no spacing.
        if (supportText.isNotEmpty()) {
            VSpacer(4.dp)
            // fillMaxWidth together with TextAlign.End places the message against the end edge of
            // the column.
            Text(
                text = supportText,
                modifier = Modifier
                    .padding(top = 3.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                color = if (isFocused) AppColors.supportingText else Color.Transparent,
                style = OKTypography.supportingStyle,
                textAlign = TextAlign.End,
            )
        }
    }
}
