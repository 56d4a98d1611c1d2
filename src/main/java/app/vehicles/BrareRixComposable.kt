package app.vehicles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Calls VehicleAccountingBar again with the values captured at construction: the bar's colour, its
 * top and bottom labels and its animated height.
 */
class BrareRixComposable(
    val color: Color,
    val title: String,
    val value: String,
    val fraction: Dp,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val body: @Composable () -> Unit = { VehicleAccountingBar(color, title, value, fraction, modifier) }
        // Sets bit 0 of the captured flags so the restarted call recomposes.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
