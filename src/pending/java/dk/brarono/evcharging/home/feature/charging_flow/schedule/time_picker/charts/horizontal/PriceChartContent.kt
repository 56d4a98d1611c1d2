/*
 * Provides two composables for a horizontal price chart, both driven by a ChartUiData and an item
 * index. LabelContent draws the two-digit hour label for the bar at that index and marks whether
 * that bar is the selected one. BarContent draws the price bar at that index. When the index is -1
 * or there are no y-axis steps, it draws a placeholder bar built for the current time instead.
 * labelSpacing is passed to both as a width.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import java.time.LocalDateTime

// Item content for the price chart: hour labels and price bars
internal class PriceChartContent(private val labelSpacing: Float, private val kind: Int) {
    @Composable
    fun LabelContent(
        index: Int, chartUiData: ChartUiData
    ) {
        // Empty bar data draws nothing; otherwise index must lie inside barData.
        if (chartUiData.barData.isNotEmpty()) {
            val bar = chartUiData.barData[index]
            // Selection is decided by equality with selectedBar, so a null selectedBar never
            // matches.
            val isSelected = chartUiData.selectedBar == bar
            // Labels show on bars 0, 3, 6 and so on, and also on the selected bar wherever it
            // falls.
            val isLabelVisible = (index == 0 || index % 3 == 0 || isSelected)

            val hour = bar.time.hour
            // Hours below 10 get a leading zero, so 7 becomes "07" while 14 stays "14".
            val label = if (hour < 10) {
                "0$hour"
            } else {
                hour.toString()
            }

            TimeSelectorBarLabelHorizontal(
                modifier = Modifier.height(29.dp),
                label = label,
                barWidth = labelSpacing,
                bubbleOffset = bar.offset,
                isSelected = isSelected,
                isLabelVisible = isLabelVisible
            )
        }
    }

    @Composable
    fun BarContent(
        chartUiData: ChartUiData, index: Int
    ) {
        //calculate that if date is set or not
        val hasDateSelected =
            chartUiData.endDate != null || chartUiData.starDate != null
        // For index -1 or empty yAxisSteps, no lookup into barData is made.
        if (index == -1 || chartUiData.yAxisSteps.isEmpty()) {
            PricingBarHorizontalMain(
                barWidth = 10.dp,
                yAxisSteps = chartUiData.yAxisSteps,
                barData = BarData.createPlaceholder(LocalDateTime.now()),
                selectBar = null,
                barPadding = 6.dp,
                labelSpacing = labelSpacing,
                hasDateSelected = hasDateSelected
            )
        } else {
            // Both branches pass a fixed 10 dp width, 6 dp padding and a null selectBar; only
            // barData differs.
            PricingBarHorizontalMain(
                barWidth = 10.dp,
                yAxisSteps = chartUiData.yAxisSteps,
                barData = chartUiData.barData[index],
                selectBar = null,
                barPadding = 6.dp,
                labelSpacing = labelSpacing,
                hasDateSelected = hasDateSelected
            )
        }
    }
}
