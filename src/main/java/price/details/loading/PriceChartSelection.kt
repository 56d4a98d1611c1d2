/*
 * Draws the price chart's bars as one horizontally scrolling row, one column per hour, with the
 * same index linking priceList, the chart entries and the selection. Each column stacks a weighted
 * bar box over a fixed-height label box. The column's background shows the selection, and tapping
 * it moves the selection and reports the price. Bar colour comes from comparing each price with
 * the list's extremes.
 */
package price.details.loading

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.draw.PriceChartSettings
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.toSimpleBarChartData
import java.util.Date

/**
 * The price page's scrollable hour bars, drawn beside the fixed Y axis of the same [settings]. The
 * highest price is painted with [highestBrush], the lowest with [lowestBrush], the rest light gray.
 * Tapping a bar marks its slot with the graph background colour and hands its hour to
 * [onPriceSelected]; the current hour starts marked. Every drawNth bar carries its hour label.
 */
@Composable
fun PriceChartSelection(
    settings: PriceChartSettings,
    scrollState: ScrollState,
    priceList: List<RennoFenElectricityHourPrice>,
    highestBrush: Brush,
    lowestBrush: Brush,
    onPriceSelected: (RennoFenElectricityHourPrice) -> Unit
) {
    // Entries are read by the same index as priceList below, so bar n draws price n.
    val entries = priceList.toSimpleBarChartData(highestBrush, lowestBrush).entries
    // Both extremes are null for an empty list, which then draws no columns.
    val maxPrice = priceList.maxOfOrNull { it.priceInOre }
    val minPrice = priceList.minOfOrNull { it.priceInOre }
    // Keyed on priceList, so a new list resets the selection to the current hour, while a tap
    // survives recomposition with the same list.
    var selectedIndex by remember(priceList) {
        val currentHour = nd_2.D(Date(), 0)
        // indexOfFirst gives -1 when no price's time equals nd_2.D's value, and no column then
        // matches, so nothing is marked.
        mutableStateOf(priceList.indexOfFirst { it.time == currentHour })
    }
    val cornerRadius = settings.barRoundedRadiusDp.dp
    // The start padding lets bars begin under the axis: for example a 40 dp axis with an 8 dp
    // overlap pads 32 dp.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = (settings.yAxisWidthDp - settings.overlapWithYAxisDp).dp)
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.Bottom
    ) {
        entries.forEachIndexed { index, entry ->
            val price = priceList[index]
            // Every price equal to the maximum gets highestBrush, not just the first; if all
            // prices are equal the max branch is checked first, so every bar is highestBrush.
            val barBrush = when (price.priceInOre) {
                maxPrice -> highestBrush
                minPrice -> lowestBrush
                else -> SolidColor(Color.LightGray)
            }
            // The background is applied before the horizontal padding, so the highlight spans the
            // whole slot, gaps included.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(if (index == selectedIndex) settings.graphBackgroundColor else Color.Transparent)
                    .clickable {
                        // Writing the remembered state recomposes the row and moves the highlight
                        // before the callback runs.
                        selectedIndex = index
                        onPriceSelected(price)
                    }
                    .padding(horizontal = settings.barsPaddingDp.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the bar box the column height left after the label box.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .width(settings.blockWidthDp.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Zero, negative or unscalable heights (all prices 0) draw no bar.
                    val fraction = entry.relativeHeight.takeIf { it > 0f }?.coerceAtMost(1f) ?: 0f
                    // The fraction scales to the box height: 0.5 fills its lower half.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(fraction)
                            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                            .background(barBrush)
                    )
                }
                Box(
                    modifier = Modifier
                        .height(settings.xAxisHeightDp.dp)
                        .padding(top = settings.xAxisPaddingDp.dp)
                ) {
                    // drawNth must be at least 1, since modulo by 0 throws; with 3, bars 0, 3 and
                    // 6 are labelled.
                    if (index % settings.drawNth == 0) {
                        // The unbounded width lets a label run past its narrow column instead of
                        // wrapping or being clipped.
                        Text(
                            text = entry.label,
                            modifier = Modifier.wrapContentWidth(unbounded = true),
                            color = entry.xAxisTextColor,
                            fontSize = settings.xAxisFontSizeDp.sp,
                            maxLines = 1,
                            softWrap = false
                        )
                    }
                }
            }
        }
    }
}
