/*
 * Returns ChartState.Empty when the graph data has no price bars. Otherwise it derives the
 * maximum, the average, the y-axis steps, the pill indices and per-bar selection flags from one
 * price list. That list is stored on owner.barsList before the bars are mapped, and the mapping
 * reads it back from there. The pill indices and the bar flags both depend on the incoming
 * indices, with -1 marking an unset index.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import app.chart.bar.BarData
import app.chart.bar.ElectricityGraphData
import java.util.Date
import kotlin.math.abs
import kotlinx.collections.immutable.persistentListOf

/**
 * Builds the chart state from the selection indices and dates, the selected bar and the graph
 * data. The last two values only trigger a recomputation.
 */
internal class ChartStateLambda(
    private val owner: ScheduleChartViewModel,
) : suspend (Int, Int, Date?, Date?, BarData?, ElectricityGraphData?, Int, Int) -> ChartState {
    override suspend fun invoke(
        startIndex: Int,
        endIndex: Int,
        startDate: Date?,
        endDate: Date?,
        selectedItem: BarData?,
        chartData: ElectricityGraphData?,
        startTrigger: Int,
        endTrigger: Int,
    ): ChartState {
        val barsList = chartData?.prices ?: emptyList()
        if (barsList.isEmpty()) {
            return ChartState.Empty
        }
        val maxValue = barsList.maxOf { x -> x.data.value }
        // Sums averages over all bars, with null counted as 0 and placeholders included, but
        // divides by the non-placeholder count. Example: averages 2 and 4 plus a null placeholder
        // give 6 / 2 = 3. With only placeholders the average is 0.
        val avgCount = barsList.count { i -> !i.isPlaceholder }
        val avgData =
            if (avgCount == 0) {
                0f
            } else {
                barsList.sumOf { datum -> (datum.data.averageValue ?: 0f).toDouble() }.toFloat() /
                    avgCount
            }
        // This yields four evenly spaced values from zero up to the absolute maximum. For example,
        // a maximum of 9 gives 0, 3, 6 and 9, and a negative maximum of -9 gives the same list.
        val steps =
            if (maxValue == 0f) {
                emptyList<Float>()
            } else {
                val step = 3f
                val maxAbs = abs(maxValue)
                val top = (maxAbs / step).let { it * step }
                val increment = top / step
                List(step.toInt() + 1) { i -> i * increment }
            }

        // The list is not empty at this point, so the fallback bar is never null.
        val selectedItem = selectedItem ?: barsList.lastOrNull()
        owner.barsList = barsList

        // An index other than -1 is not used directly; it only selects the date lookup. When the
        // index is -1, a non-negative owner index takes precedence over the date.
        val chartSectionStart =
            (
                if (startIndex != -1) {
                    ScheduleChartViewModel.findStartIndex(barsList, startDate)
                } else if (owner.shiftAnchorIndex.value >= 0) {
                    owner.shiftAnchorIndex.value
                } else {
                    ScheduleChartViewModel.findStartIndex(barsList, startDate)
                }
                )
        val chartSectionEnd =
            (
                if (endIndex != -1) {
                    ScheduleChartViewModel.findEndIndex(barsList, endDate)
                } else if (owner.currentIndex.value >= 0) {
                    owner.currentIndex.value
                } else {
                    ScheduleChartViewModel.findEndIndex(barsList, endDate)
                }
                )

        val prices = chartData?.prices ?: emptyList()
        val chartBars =
            if (prices.isEmpty()) {
                persistentListOf<BarData>()
            } else {
                // A negative start becomes 0. An end of -1 becomes the last non-placeholder bar.
                // isSelected includes the end bar, while isHighlighted stops before it: start 2
                // and end 5 select bars 2 to 5 but highlight only 2 to 4. isActive is cleared on
                // every bar.
                val start = if (startIndex < 0) 0 else startIndex
                val end = if (endIndex == -1) prices.indexOfLast { item -> !item.isPlaceholder } else endIndex
                xd_2.b(
                    owner.barsList.mapIndexed { index, item ->
                        item.copy(
                            data =
                                item.data.copy(
                                    isActive = false,
                                    isSelected = start <= index && index <= end,
                                    isHighlighted = start <= index && index < end,
                                ),
                        )
                    },
                )
            }

        return ChartState(
            barData = chartBars,
            average = avgData,
            nonPlacerHolderCount = barsList.count { item -> !item.isPlaceholder },
            placeholderCount = barsList.count { item -> item.isPlaceholder },
            allBarItemCount = barsList.size,
            yAxisSteps = steps,
            selectedBar = selectedItem,
            startPillIndex = chartSectionStart,
            endPillIndex = chartSectionEnd,
            starDate = startDate,
            endDate = endDate,
            isEmpty = false,
        )
    }
}
