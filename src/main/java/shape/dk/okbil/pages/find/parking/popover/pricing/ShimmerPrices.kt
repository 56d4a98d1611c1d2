/*
 * Draws a loading placeholder for a price list. LoadingShimmerEffect hands its content a brush,
 * and three rows each paint two fixed-size rounded boxes with it, one at each end of the row.
 */
package shape.dk.okbil.pages.find.parking.popover.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import ui2.LoadingShimmerEffect

/**
 * The camera parking price list while it loads: shimmering rows in the place of the price rows'
 * label and price.
 */
@Composable
internal fun ShimmerPrices() {
    LoadingShimmerEffect { brush ->
        Column {
            // Three placeholder rows, each with 8dp of space below it.
            repeat(3) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The wider 96dp box stands at the start of the row; brush is invoked for each
                    // box's background.
                    Box(Modifier.width(96.dp).height(20.dp).clip(OKTheme.shapes.Small).background(brush()))
                    // SpaceBetween pushes this narrower 64dp box to the far end of the row.
                    Box(Modifier.width(64.dp).height(20.dp).clip(OKTheme.shapes.Small).background(brush()))
                }
            }
        }
    }
}
