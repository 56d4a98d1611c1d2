package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Restart body that draws TimeSelectorBarLabelHorizontal again with the captured modifier, text,
 * width, color and enabled and selected values.
 */
class ChartLabelLambda(
    val modifier: Modifier,
    val label: String,
    val width: Float,
    val color: Color,
    val enabled: Boolean,
    val selected: Boolean,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            TimeSelectorBarLabelHorizontal(modifier, label, width, color, enabled, selected)
        }
        // The incoming flags are not used. The captured flags are reused with bit 0 set to force
        // the call.
        (body as (Composer, Int) -> Unit).invoke(composer, changedFlags or 1)
    }
}
