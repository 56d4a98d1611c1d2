/*
 * Draws a row of round dots, one per page, colouring the dot at selectedIndex with selectedColor
 * and the rest with unselectedColor.
 */
package sponsor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun PageIndicator(
    count: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = OKTheme.appCviColors.brandBlue,
    unselectedColor: Color = OKTheme.okCviColors.inactiveDot,
    dotSize: Dp = 8.dp,
    spacing: Dp = 8.dp
) {
    // Spacing goes only between dots, so 3 dots of 8.dp with 8.dp spacing span 40.dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // A count of zero or less draws nothing, and a selectedIndex outside 0 until count leaves
        // every dot unselected.
        repeat(count) { i ->
            val isSelected = i == selectedIndex
            // Clipping before the background keeps the fill inside the circle.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(if (isSelected) selectedColor else unselectedColor)
            )
        }
    }
}
