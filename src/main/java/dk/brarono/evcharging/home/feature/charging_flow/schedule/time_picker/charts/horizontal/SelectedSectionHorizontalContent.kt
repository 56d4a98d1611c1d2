/*
 * Draws one rounded, solid-coloured block of fixed width that fills the available height.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Calling an instance like a function runs invoke and emits the block, so width and colour travel
 * with it.
 */
internal class SelectedSectionHorizontalContent(val width: Dp, val color: Color) {
    @Composable
    operator fun invoke() {
        // Width is fixed before fillMaxSize, so only the height fills, and clip comes before
        // background so the fill gets the 4 dp corners.
        Spacer(
            modifier = Modifier
                .width(width)
                .clip(RoundedCornerShape(4.dp))
                .fillMaxSize()
                .background(color = color)
        )
    }
}
