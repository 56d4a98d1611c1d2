/*
 * Draws a 28dp circle filled with the given color, with the icon centred inside.
 */
package selberix.accessgroups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp

@Composable
internal fun CircledIcon(
    color: Color,
    modifier: Modifier,
    icon: @Composable () -> Unit
) {
    // Clip comes before background, so the color fills only the circle and not the square box
    // around it.
    Box(
        modifier = modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        icon()
    }
}
