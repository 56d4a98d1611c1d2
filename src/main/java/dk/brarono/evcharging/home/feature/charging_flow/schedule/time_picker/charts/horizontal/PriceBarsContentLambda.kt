/*
 * Stores one call's arguments so the chart can be drawn again later: invoke wraps them in a
 * composable lambda and runs it with the composer it is given and the stored flags.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.chart.bar.BarData
import kotlinx.collections.immutable.ImmutableList

/**
 * Restart body that draws TimeSelectorPriceChart again with the captured bars, steps, sizes and
 * texts.
 */
class PriceBarsContentLambda(
    val items: ImmutableList<BarData>,
    val bars: List<Float>,
    val barWidth: Dp,
    val barSpacing: Dp,
    val selectedBar: BarData?,
    val startPadding: Dp,
    val endPadding: Dp,
    val highlighted: Boolean,
    val minHeight: Dp,
    val maxHeight: Dp,
    val enabled: Boolean,
    val label: String,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changedFlags is not read; the flags passed on are changed with bit 0 set, so a
     * stored 4 is passed as 5.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The lambda reads the stored fields, so every call redraws with the values given at
        // construction.
        val body: @Composable () -> Unit = {
            TimeSelectorPriceChart(
                items, bars, barWidth, barSpacing, selectedBar, startPadding, endPadding, highlighted,
                minHeight, maxHeight, enabled, label
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
