package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Restart body that draws HorizontalBarLabel again with the captured text, price, colour and
 * flags.
 */
class ChartSectionLambda(
    val title: String,
    val width: Float,
    val color: Color,
    val highlighted: Boolean,
    val enabled: Boolean,
    val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The flags come from the stored value, not from the argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { HorizontalBarLabel(title, width, color, highlighted, enabled) }
        (body as (Composer, Int) -> Unit).invoke(composer, flags or 1)
    }
}
