/*
 * Wraps the shared outlinedTextField as the sheet's search input, fully controlled by the caller.
 * The text comes in as query, and every edit goes out through onQueryChange. The keyboard's search
 * key, the optional leading icon and the clear button each hand off to callbacks rather than
 * changing anything here.
 */
package composables2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.ui.components.outlinedTextField
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.icons.OKIcons
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun searchField(
    query: String,
    showClearIcon: Boolean,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // ImeAction.Search makes the keyboard show a search action, which KeyboardActions routes to
    // onSearch. Focused and unfocused borders are both Sand100, so gaining focus does not change
    // the border color.
    outlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        placeholder = stringResource(R.string.ev_search_text_field_hint),
        modifier = modifier.fillMaxWidth(),
        textStyle = OKTheme.cviTypography.LabelLarge,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                onSearch()
            }
        ),
        leadingIcon = {
            if (showClearIcon) {
                // Shown only while showClearIcon is true. Its null contentDescription makes
                // accessibility services skip it.
                Icon(
                    imageVector = OKIcons.I26,
                    contentDescription = null,
                    tint = OKTheme.appCviColors.Blue100,
                )
            }
        },

        trailingIcon = {
            if (query.isNotEmpty()) {
                // Appears once query has any text. It calls onClear but does not empty the field
                // itself, so the caller must reset query for the text and this button to go away.
                IconButton(onClick = onClear) {
                    Icon(
                        imageVector = OKIcons.CloseLight,
                        contentDescription = "Clear",
                    )
                }
            }
        },
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = OKTheme.appCviColors.Sand100,
            focusedBorderColor = OKTheme.appCviColors.Sand100,
            cursorColor = OKTheme.appCviColors.Blue100,
            selectionColors = TextSelectionColors(
                handleColor = OKTheme.okCviColors.selectionHandle,
                backgroundColor = OKTheme.appCviColors.Sand100,
            ),
        )
    )
}
