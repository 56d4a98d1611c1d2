package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import app.chart.bar.BarData

/**
 * Draws one bar whose height is its share of totalValue within the available height.
 */
class BarColumnContent(
    private val barWidth: Float,
    private val bar: BarData,
    private val totalValue: Float,
    private val heightFactor: Float
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxHeightPx = td_2.e(scope.maxHeight.value)
        val barWidthPx = td_2.e(barWidth)
        // Height is the bar's value over totalValue, times the max height, times heightFactor. A
        // value of 5 of 10, at 200 px with factor 0.8, gives 80 px.
        val barValue = bar.data
        // We want to want to restrict the height of bar,
        // with respect to the maximum provided height
        val itemHeight = (barValue.totalValue * maxHeightPx / totalValue) *
                heightFactor
        // Detecting the bar color based on max, min and step value
        val barColor = if (!barValue.isWithinPartialRange) {
            // Bars outside the partial range use the out-of-range colour.
            bar.data.colors.outOfRangeBarColor
        } else if (barValue.isWithinPartialRange) {
            // Bars inside the partial range use the in-range colour.
            bar.data.colors.inRangeBarColor
        } else {
            bar.data.colors.barColor
        }

        // A corner radius of half the width makes the top a semicircle. A barWidth of 24 gives
        // 12.dp corners.
        val halfWidth = (barWidth / 2)

        // Container to hold the bar
        Card(
            modifier = Modifier.height(td_2.c(itemHeight)).width(td_2.c(barWidthPx)),
            // Only the top corners of the bar are rounded
            shape = RoundedCornerShape(
                topStart = halfWidth.dp,
                topEnd = halfWidth.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            backgroundColor = barColor,
            content = {}
        )
    }
}
