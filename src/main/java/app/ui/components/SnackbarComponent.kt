/*
 * Shows snackbars from a SnackbarHostState using the older material library, with the action
 * button on the same line as the message. A tap on the action calls the caller's onAction.
 */
package app.ui.components

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun composeSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier,
    onAction: () -> Unit
) {

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier
    ) { data ->
        Snackbar(
            action = {
                TextButton(onClick = onAction) {
                    // When the snackbar has no action label, the text button still appears but
                    // with empty text.
                    Text(text = data.actionLabel.orEmpty())
                }
            },
            actionOnNewLine = false
        ) {
            Text(text = data.message)
        }

    }


}
