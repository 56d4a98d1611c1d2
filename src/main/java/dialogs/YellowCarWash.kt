package dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme of the card popover's sheet: the Material components in it use the Material theme.
 */
@Composable
fun YellowCarWash(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
