/*
 * Renders the start pill of the schedule chart from the current chart state. Its drag and click
 * callbacks are remembered per state, so they are not rebuilt on every recomposition. Unlike the
 * end pill branch of PriceChartLambda, it draws without a null check on the date and passes 0 as
 * the pill's minimum index.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.lazy.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import lambdas.ChartCallbacks

class ScheduleChartLambda(
    val padding: Dp,
    val source: ScheduleChartViewModel,
    val onChange: Function2<*, *, *>,
    val holder: MutableState<ChartState?>,
    val endState: MutableState<ChartState?>,
    val pendingState: MutableState<ChartState?>
) {
    @Composable
    operator fun invoke(chartUIData: ChartState) {
        val starDate = chartUIData.starDate
        val startPillIndex = chartUIData.startPillIndex
        val startIndexRef = remember(chartUIData) { ItemGetter(chartUIData, 1) }
        val isEndDraggedRef = remember(chartUIData) { g(chartUIData, holder, 9, endState) }
        val dragHandler = remember(source, chartUIData, onChange) {
            ChartCallbacks(source, chartUIData, onChange, pendingState, 15)
        }
        val clickHandler = remember(source, chartUIData) {
            ChartCallbacks(source, chartUIData, endState, holder, 16)
        }
        // The minimum index passed here is 0, so the start pill can reach the first position.
        Pill(
            starDate, startPillIndex, padding, startIndexRef, isEndDraggedRef, 0, null,
            dragHandler, clickHandler
        )
    }
}
