package app.chart.bar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import java.util.Date

/**
 * A data class that represents the data that is used to display an electricity graph.
 *
 * This [ElectricityGraphData] class contains all the data that is needed to render the electricity prices to the user.
 *
 * ### Constructor Properties
 * @param prices [List]<[BarData]>: The list of prices to display on the graph. This list can be empty.
 * @param startDate [Date]: The start date of the interval
 * @param endDate [Date]: The end date of the interval
 *
 * ### Private Properties
 * @property priceStates [MutableState]<[List]<[BarData]>>: The state of the prices.
 *
 * ### Public Properties
 * @property highlightedBar [HighlightedBar]: The highlighted bar data.
 *
 * ### Public Functions
 * @function getMaxPrice: [Float] - Returns the maximum price from the prices list.
 *
 */
data class ElectricityGraphData(
  val prices: List<BarData>,
  val startDate: Date?,
  val endDate: Date?
) {

    /**
     * Holds a copy of prices taken at construction, so later changes to the passed list don't
     * reach this state.
     */
    private val priceStates = mutableStateOf(prices.toList())
    val unavailableCount: Int

    /**
     * Counts bars whose isPlaceholder is true. Zero for an empty list.
     */
    init {
        var sum = 0
        if (prices.isNotEmpty()) {
            for (item in prices) {
                if (item.isPlaceholder) {
                    sum += 1
                }
            }
        }
        unavailableCount = sum
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var highlightedBar: HighlightedBar = HighlightedBar.None


    /**
     * Returns the maximum price from this graph data.
     */
    fun getMaxPrice(): Float {
        // maxOf throws on an empty list, so an empty graph reports 0f.
        return if (prices.isEmpty()) {
            0f
        } else {
            prices.maxOf { it.data.totalValue }
        }
    }
}
