/*
 * Renders the chart state's bar data through DayInfoHorizontal, with barPadding and a chart range
 * fixed at construction.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable

class ScheduleHomeChargePriceChartContent(private val chartMin: Float, private val chartMax: Float) : @Composable ChartState.() -> Unit {
    @Composable
    override fun invoke(chartUIData: ChartState) {
        DayInfoHorizontal(chartUIData.barData, barPadding, chartMin, chartMax)
    }
}
