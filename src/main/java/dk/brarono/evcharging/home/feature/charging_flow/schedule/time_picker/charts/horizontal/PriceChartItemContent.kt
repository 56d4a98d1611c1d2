/*
 * Draws the hour label for the bar at a given index, as a callable object that holds the price
 * list, the current selection and the sizes. Only every third label, or the selected one, shows
 * text; the rest keep their space.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import kotlinx.collections.immutable.ImmutableList

class PriceChartItemContent(
    private val prices: ImmutableList<BarData>,
    private val selectedItem: BarData?,
    private val barHeight: Float,
    private val labelTextSize: Float,
) {
    @Composable
    operator fun invoke(
        index: Int
    ) {
        val item =
            prices[index]

        // Matches the selection through BarData's equals.
        val isSelected =
            selectedItem == item

        // True for indexes 0, 3, 6 and so on, since 0 % 3 is already 0.
        val isTenth =
            index == 0 || index % 3 == 0

        TimeSelectorBarLabelHorizontal(
            modifier = Modifier
                .height(barHeight.dp),
            label = if (item.time.hour < 10) "0${item.time.hour}" else item.time.hour.toString(),
            price = labelTextSize,
            priceColor = item.data.colors.selectedTextColor,
            isSelectedOrTenth = isSelected,
            isVisible = isTenth || isSelected
        )
    }
}
