package evcharging.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One row of an IntervalPicker: the content in a box as tall as the row spacing (in dp), so every
 * row has the height the picker's scaling assumes. A null alignment centers the content.
 */
@Composable
fun ItemView(
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier,
    spacing: Float,
    contentAlignment: Alignment?,
) {
    Box(
        modifier = modifier.height(spacing.dp),
        contentAlignment = contentAlignment ?: Alignment.Center,
        content = content,
    )
}
