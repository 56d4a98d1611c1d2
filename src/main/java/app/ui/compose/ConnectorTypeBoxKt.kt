/*
 * Builds the 84 dp rounded, clickable square behind a connector option and centres the caller's
 * content inside it. Both fill and border switch to the accent colour when selected. A click only
 * calls onSelected, so the selected state must come from the caller.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
public fun ConnectorTypeBox(
    selected: Boolean,
    onSelected: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // remember keeps one shape across recompositions, and the same shape is passed to clip and
    // border so the fill and the outline follow the same corners.
    val shape = remember { RoundedCornerShape(8.85.dp) }
    val bgColor = if (selected) AppTheme.colors.accentColors.Accent else AppTheme.colors.appColors.boxBackground
    val borderColor = if (selected) AppTheme.colors.accentColors.Accent else AppTheme.colors.appColors.boxBorder
    // clip comes before background and clickable, so the fill and the press ripple are both cut to
    // the rounded corners.
    Box(
        modifier = Modifier
            .size(84.dp)
            .clip(shape)
            .background(bgColor)
            .border(
                width = 1.11.dp,
                color = borderColor,
                shape = shape,
            )
            .clickable(onClick = { onSelected() }),
        contentAlignment = Alignment.Center,
        content = content
    )
}
