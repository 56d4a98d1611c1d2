/*
 * Draws a horizontal price chart for the charging time picker. The first overload turns bar data
 * and Dp sizes into the counts and slot lambdas that the second overload takes. Bars are split
 * into real items and placeholders by isPlaceholder, and the two counts size the rows and the
 * measure policy. The second overload gathers eight composable slots into one list. It hands them
 * to a multi-content Layout whose measure policy is remembered against the sizes and counts.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import app.logging2.Logger2.AutoStartLogger
import app.chart.bar.BarData

@Composable
@Suppress("LongMethod")
fun TimeSelectorPriceChart(
    chartBarData: ImmutableList<BarData>,
    steps: List<Float>,
    noTimeSpaceWidth: Dp,
    bottomOffset: Dp,
    selectedChartBarItem: BarData?,
    itemWidth: Dp,
    topOffset: Dp,
    isEndTimeOfCurrentDay: Boolean,
    sepWidth: Dp,
    sepHeight: Dp,
    isDifferentTimeZones: Boolean,
    emptySlotText: String
) {
    // The state is read through a delegate and never assigned here, so it stays false and only
    // appears in the log below.
    val isDragging by remember { mutableStateOf(false) }

    AutoStartLogger.d(
        "HomeBarChartHorizontal: " +
                "\nisDragging: $isDragging " +
                "\nselectedItem: $selectedChartBarItem"
    )

    // Calls the second overload. Real bars and placeholders are counted separately: eight bars
    // with three placeholders give itemCount 5 and noTimeSpaceCount 3. Dp arguments reach the slot
    // builders as raw float values.
    TimeSelectorPriceChart(
        modifier = Modifier.fillMaxWidth(),
        noTimeSpaceWidth = noTimeSpaceWidth,
        bottomOffset = bottomOffset,
        itemCount = chartBarData.count { !it.isPlaceholder },
        noTimeSpaceCount = chartBarData.count { it.isPlaceholder },
        // The slot contents are the chart's compiled lambdas, built with the values in the order
        // their constructors take them.
        itemContent = { index ->
            PriceChartItemContent(
                chartBarData,
                selectedChartBarItem,
                sepHeight.value,
                topOffset.value
            )(index)
        },
        barItemContent = { index ->
            PriceBarItemLambda(
                chartBarData,
                bottomOffset.value,
                steps,
                itemWidth.value,
                topOffset.value,
                isDifferentTimeZones
            ).invoke(index, currentComposer, 0)
        },
        titleContent = { ChartTextComposables.titleLambda.invoke(currentComposer, 0) },
        subtitleContent = { ChartTextComposables.subtitleLambda.invoke(currentComposer, 0) },
        legendContent = {
            PriceChartLegendLambda(
                chartBarData,
                sepWidth.value,
                topOffset.value
            ).invoke(currentComposer, 0)
        },
        nonInteractionContent = {
            ChartEmptySlotContent(
                barData = chartBarData,
                sepVerticalCount = 1,
                emptySlotText = emptySlotText
            )
        },
        rightLegendContent = { ChartTextComposables.legendLambda.invoke(currentComposer, 0) },
        emptyText = { ChartTextComposables.emptyLambda.invoke(currentComposer, 0) }
    )
}

// Places the chart's parts as separate layouts measured together by one policy.
@Composable
fun TimeSelectorPriceChart(
    modifier: Modifier,
    noTimeSpaceWidth: Dp,
    bottomOffset: Dp,
    itemCount: Int,
    noTimeSpaceCount: Int,
    itemContent: @Composable (Int) -> Unit,
    barItemContent: @Composable (Int) -> Unit,
    titleContent: @Composable () -> Unit,
    subtitleContent: @Composable () -> Unit,
    legendContent: @Composable () -> Unit,
    nonInteractionContent: @Composable () -> Unit,
    rightLegendContent: @Composable () -> Unit,
    emptyText: @Composable () -> Unit
) {
    // The offset is truncated to an Int, so the policy key below changes only when the
    // whole-number result changes.
    val bottomOffsetPx = td_2.e(bottomOffset).toInt()
    // A multi-content Layout passes the measure policy one group of measurables per slot, in this
    // list's order. Reordering or inserting slots therefore shifts which content the policy finds
    // at each index.
    val contents = listOf<@Composable () -> Unit>(
        { ChartItemsRow(itemCount, noTimeSpaceCount, itemContent) },
        { ChartBarsRow(itemCount, noTimeSpaceCount, barItemContent) },
        titleContent,
        subtitleContent,
        legendContent,
        nonInteractionContent,
        rightLegendContent,
        emptyText
    )
    // The policy is rebuilt only when one of these four keys changes. Slot lambdas are not keys,
    // because they reach the policy only as measurables.
    val measurePolicy = remember(noTimeSpaceWidth, bottomOffsetPx, noTimeSpaceCount, itemCount) {
        HorizontalChartMeasurePolicy(noTimeSpaceWidth, bottomOffsetPx, noTimeSpaceCount, itemCount)
    }
    // Every slot is composed on each recomposition, and measuring and placing them is left
    // entirely to the remembered policy.
    Layout(
        contents = contents,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
