package app.chart.bar

import java.time.LocalDateTime

/**
 * One hourly bar of the electricity price chart: its place in the list and on the x axis, the
 * hour it stands for, and its value. A placeholder bar pads the chart past the known prices.
 */
data class BarData(
    val barIndex: Int,
    val xAxisIndex: Int,
    val isPlaceholder: Boolean,
    val time: LocalDateTime,
    val data: BarDataValue,
) {
    companion object {
        /** An empty bar for [time], outside the list of real bars. */
        fun createPlaceholder(time: LocalDateTime): BarData =
            BarData(
                barIndex = -1,
                xAxisIndex = -1,
                isPlaceholder = true,
                time = time,
                data = BarDataValue(totalValue = 0f, actualValue = null, colors = BarColors(), isNewDay = time.hour == 0),
            )
    }
}
