/*
 * Turns two bar indices and a highlight mode into per-bar flags on copies of the bars.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import app.chart.bar.BarData
import app.chart.bar.ElectricityGraphData
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import kotlinx.collections.immutable.persistentListOf

// Marks the bars inside the selected range and the highlighted bar
suspend fun highlightedBarsLambda(
    data: ElectricityGraphData?,
    selected: Int,
    tapped: Int,
    highlightCase: HighlightedBar
): List<BarData> {
    val prices = data?.prices ?: emptyList()
    if (prices.isEmpty()) return persistentListOf()

    // A negative start falls back to the first bar.
    val startIdx = if (selected >= 0) selected else 0
    // -1 means the range runs up to the last non-placeholder bar
    val endIdx = if (tapped == -1) prices.count { !it.isPlaceholder } - 1 else tapped

    return xd_2.b(prices.mapIndexed { idx, bar ->
        val highlighted: Boolean = when (highlightCase) {
            HighlightedBar.None -> false
            // Compares with the raw argument, so -1 highlights no bar even though the range then
            // starts at 0.
            HighlightedBar.First -> idx == selected
            HighlightedBar.Last -> idx == tapped
        }

        val start = startIdx <= idx && idx <= endIdx
        // With start 2 and end 4, bars 2 to 4 are within range but only 2 and 3 are within partial
        // range; an end below the start flags none.
        val end = startIdx <= idx && idx < endIdx

        bar.copy(
            data = bar.data.copy(
                isHighlighted = highlighted,
                isWithinRange = start,
                isWithinPartialRange = end

            )
        )

    })
}
