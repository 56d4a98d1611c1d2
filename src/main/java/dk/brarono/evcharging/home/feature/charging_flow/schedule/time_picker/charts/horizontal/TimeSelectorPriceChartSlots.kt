package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The price chart's item labels: the real items (indices 0 until [itemCount]) and then the
 * placeholder slots (indices itemCount until itemCount + [noTimeSpaceCount]), each drawn by
 * [content] (RepeatedItemsLambda2 kind 0).
 */
@Composable
fun ChartItemsRow(itemCount: Int, noTimeSpaceCount: Int, content: @Composable (Int) -> Unit) {
    for (index in 0 until itemCount) {
        content(index)
    }
    for (index in 0 until noTimeSpaceCount) {
        content(itemCount + index)
    }
}

/**
 * The price chart's bars, in the same order as [ChartItemsRow]: the real items, then the
 * placeholder slots (RepeatedItemsLambda2 kind 1).
 */
@Composable
fun ChartBarsRow(itemCount: Int, noTimeSpaceCount: Int, content: @Composable (Int) -> Unit) {
    for (index in 0 until itemCount) {
        content(index)
    }
    for (index in 0 until noTimeSpaceCount) {
        content(itemCount + index)
    }
}

/**
 * The part of the price chart without prices (its placeholder slots: hours whose prices are not
 * published yet): [sepVerticalCount] vertical separator lines, then [emptySlotText]. Nothing shows
 * while [barData] has no placeholder.
 */
@Composable
fun ChartEmptySlotContent(barData: ImmutableList<BarData>, sepVerticalCount: Int, emptySlotText: String) {
    if (barData.none { it.isPlaceholder }) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        repeat(sepVerticalCount) {
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(OKTheme.cviColors.textSecondary),
            )
        }
        Text(
            text = emptySlotText,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = OKTheme.cviColors.textSecondary,
            style = OKTheme.cviTypography.caption,
        )
    }
}
