/*
 * Draws one bar of the horizontal price chart as a Card. The bar's height scales with its total
 * value against maxPrice, and its colour shows whether it is selected or inside the partial range.
 * The price label is composed inside the card. The composable invoke reads the available height
 * from the BoxWithConstraints scope passed to it, so it has to be called from that scope's
 * content.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.mlkit_vision_barcode.td_2

import app.chart.bar.BarData

class PricingBarLambda(
    val pricing: BarData,
    val maxPrice: Float,
    val dpBarHeight: Float,
    val isSelected: Boolean,
    val barWidth: Float,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxHeightPx = td_2.e(scope.maxHeight)

        val data = pricing.data
        // The height grows linearly with the value and is evaluated left to right. For example,
        // with totalValue 2, maxHeightPx 300, maxPrice 4 and dpBarHeight 1, the bar gets 2 * 300 /
        // 4 * 1 = 150.
        val barHeight = data.totalValue * maxHeightPx / maxPrice * dpBarHeight
        // Selected bars and bars inside the partial range take the in-range colour. All other
        // bars take the out-of-range colour.
        val barColor = if (isSelected || data.isWithinPartialRange) pricing.data.colors.inRangeBarColor else pricing.data.colors.outOfRangeBarColor

        // Only the top corners are rounded, by half the bar width.
        val cornerRadius = barWidth / 2
        val shape = RoundedCornerShape(
            topStart = cornerRadius.dp,
            topEnd = cornerRadius.dp,
            bottomEnd = 0.0f.dp,
            bottomStart = 0.0f.dp
        )

        // The card's content does not depend on this bar's data: every bar invokes the same shared
        // priceLabelLambda with the current composer and 0 for its flags.
        Card(
            modifier = Modifier.height(td_2.c(barHeight)).width(barWidth.dp),
            shape = shape,
            backgroundColor = barColor,
            content = { ChartItemLambdas.priceLabelLambda.invoke(currentComposer, 0) },
        )
    }
}
