/*
 * Draws a 22dp bar in the theme's track background colour and lays the labels across its full
 * width with SpaceBetween. The first label sits at the left end, the last at the right end, and
 * the rest are spaced evenly between them.
 */
package filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals

@Composable
fun SliderTrackBackground(
    sliderTexts: List<String>,
    itemView: @Composable (String, Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp)
            .background(color = OKThemeLocals.LocalColors.current.palette.trackBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // Each label is passed to itemView together with its index in the list. SliderFilter
            // ignores the index and renders plain Text.
            sliderTexts.forEachIndexed { i, item ->
                itemView(item, i)
            }
        }
    }
}
