/*
 * Builds a footer as a FooterBox holding only a SaveButton, which invokes onSaveClick when
 * pressed.
 */
package filter.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FilterFooter(
    modifier: Modifier = Modifier,
    onSaveClick: () -> Unit
) {
    FooterBox(
        modifier,
        {
            SaveButton(
                onClick = onSaveClick
            )
        }
    )
}
