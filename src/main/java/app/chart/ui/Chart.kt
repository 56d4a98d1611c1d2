/*
 * Chooses a chart composable by ChartType and casts the shared data to the type that composable
 * needs, so data of the wrong class throws ClassCastException. Both bar types make the same
 * BarChart call, and LINE ignores yAxisUnitLabel.
 */
package app.chart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import chart.bar.BarChart
import chart.bar.BarChartData
import chart.line.LineChart
import chart.line.LineChartData
import dk.brarono.chartskit.data.ChartType

@Composable
fun Chart(
    data: ChartData,
    type: ChartType,
    yAxisUnitLabel: String,
    lineColor: Color = Color.White,
    transparent: Color = Color.White
) {
    when (type) {
        ChartType.BAR_ROUND_TOP -> BarChart(
            barChartData = data as BarChartData,
            yAxisUnitLabel = yAxisUnitLabel,
        )
        ChartType.BAR -> BarChart(
            barChartData = data as BarChartData,
            yAxisUnitLabel = yAxisUnitLabel,
        )
        // lineColor becomes the line colour and transparent the axis colour; both default to
        // white.
        ChartType.LINE -> LineChart(
            data = data as LineChartData,
            chartColor = lineColor,
            axisColor = transparent,
        )
        // EMPTY reuses the bar chart but passes absoluteValues = true.
        ChartType.EMPTY -> BarChart(
            barChartData = data as BarChartData,
            yAxisUnitLabel = yAxisUnitLabel,
            absoluteValues = true,
        )
    }
}
