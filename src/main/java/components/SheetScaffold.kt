/*
 * Overlays a close button on the caller's content in one Box, placed at the top end corner.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A bottom sheet's frame: its [content] with a close button over the top end corner that calls
 * [onDismiss].
 */
@Composable
fun SheetScaffold(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // Content is composed first, so the button composed after it is drawn on top. Taps in that
        // corner reach the button rather than the content.
        content()
        // padding after align insets the button 4 dp from the corner.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
