package header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import components.header.CommonTorriLorHeader

/**
 * The quick receipt's header: the close icon at the top start (tapping it calls onClose), then the
 * receipt's icon, heading and subheading as the other receipts' headers show them.
 */
@Composable
fun quickReceiptHeader(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    heading: String,
    subheading: String,
    headingIcon: Painter,
    closeIcon: Painter,
) {
    Column(modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
        Image(
            painter = closeIcon,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClose),
        )
        CommonTorriLorHeader(title = heading, subtitle = subheading, painter = headingIcon)
    }
}
