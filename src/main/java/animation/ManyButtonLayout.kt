/*
 * Lays out a list of composable buttons, placing two or fewer in a start-aligned row and three or
 * more in a top-aligned column.
 */
package animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun ManyButtonLayout(carouselItems: List<@Composable () -> Unit>) {
    // This shared lambda lets both layouts emit the items in list order; an empty list yields an
    // empty row.
    val buttons: @Composable () -> Unit = {
        carouselItems.forEach { it() }
    }
    // Up to two buttons side by side, more are stacked vertically
    if (carouselItems.size <= 2) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            buttons()
        }
    } else {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            buttons()
        }
    }
}
