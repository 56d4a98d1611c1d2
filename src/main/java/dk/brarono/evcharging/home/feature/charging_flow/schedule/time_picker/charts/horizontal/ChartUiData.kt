package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import app.chart.bar.ElectricityGraphData
import java.util.Date

/**
 * What the schedule chart shows: the cursor and selected bar indices (-1 for none), the chart's
 * price data, the selected and pending dates, the current slot and the selected range's first and
 * last bar indices.
 */
data class ChartUiData(
    val cursorIndex: Int,
    val selectedIndex: Int,
    val chartData: ElectricityGraphData?,
    val selectedDate: Date?,
    val pendingDate: Date?,
    val currentSlot: Date?,
    val startIndex: Int,
    val endIndex: Int,
) {
    companion object {
        /** Nothing selected and no data yet. */
        val Empty = ChartUiData(-1, -1, null, null, null, null, -1, -1)
    }
}
