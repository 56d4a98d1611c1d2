/*
 * Draws a connector icon at a fixed 52 dp and tints the whole painter with one theme colour picked
 * by the selected flag, so one drawable serves both states.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
public fun ConnectorIconImage(
    selected: Boolean,
    painter: Painter
) {
    // ColorFilter.tint paints over the drawable's own colours, so only the tint shows in either
    // state.
    val tintColor = if (selected) AppTheme.colors.appColors.iconSelected else AppTheme.colors.appColors.iconUnselected
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(52.dp),
        colorFilter = ColorFilter.tint(tintColor)
    )
}
