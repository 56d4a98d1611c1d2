/*
 * Holds what one horizontal chart needs to draw: the bars and their average, the counts of real
 * and placeholder bars, the y-axis step values, the selected bar, the start and end pill indexes
 * and their dates.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Stable
import app.chart.bar.BarData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.Date

@Stable
data class ChartState(
    val barData : ImmutableList<BarData>,
    val average: Float,
    val nonPlacerHolderCount : Int,
    val placeholderCount : Int,
    val allBarItemCount : Int,
    val yAxisSteps : List<Float>,
    val selectedBar: BarData?,
    val startPillIndex: Int,
    val endPillIndex: Int,
    val starDate : Date?,
    val endDate : Date?,
    val isEmpty  : Boolean
) {
    companion object {
        /**
         * Shared starting value with zero counts, no selection or dates, and isEmpty set; barData
         * uses a persistent empty list so it stays an ImmutableList.
         */
        val Empty = ChartState(
            barData = persistentListOf(),
            yAxisSteps = emptyList(),
            average = 0f,
            nonPlacerHolderCount = 0,
            placeholderCount = 0,
            allBarItemCount = 0,
            selectedBar = null,
            startPillIndex = 0,
            endPillIndex = 0,
            starDate = null,
            endDate = null,
            isEmpty = true
        )
    }
}
