/*
 * Holds the schedule chart's selection state as separate MutableStateFlows and combines them into
 * two derived flows: uiState, a snapshot of indices and dates, and chartState, the bars ready to
 * draw. chartState's combine block also refreshes the bars field, which selectDate and
 * highlightBar search. While nothing collects chartState, bars keeps its last value. Both derived
 * flows stop collecting upstream 2 ms after the last subscriber leaves. The companion holds
 * helpers that build ChartState and map dates to bar indices.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chart.bar.BarData
import app.chart.bar.ElectricityGraphData as ChartData
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar

import java.time.ZoneId
import kotlin.math.abs
import kotlinx.collections.immutable.toImmutableList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ScheduleChartViewModel : ViewModel() {
    
    val currentSlot = MutableStateFlow<Date?>(null)
    
    val chartData = MutableStateFlow<ChartData?>(null)
        
    val selectedDate = MutableStateFlow<Date?>(null)
    val pendingDate = MutableStateFlow<Date?>(null)
    val selectedBarItem = MutableStateFlow<BarData?>(null)
    /**
     * -1 marks these indices as unset; chartStateOf reads an unset start as 0 and an unset end as
     * the last real bar.
     */
    val cursorIndex = MutableStateFlow(-1)
    val startIndex = MutableStateFlow(-1)
    val endIndex = MutableStateFlow(-1)
    val selectedIndex = MutableStateFlow(-1)
    val highlightedBar = MutableStateFlow<HighlightedBar>(HighlightedBar.None)

    /**
     * Written only inside chartState's combine block; it stays empty until that flow is collected
     * with prices.
     */
    var bars: List<BarData> = emptyList()

    /**
     * The eight-flow combine passes values as an array, so the indices in the casts must follow
     * the argument order.
     */
    val uiState = combine(
        cursorIndex, selectedIndex,
        chartData, selectedDate,
        pendingDate, currentSlot,
        startIndex, endIndex
    ) { args: Array<Any?> ->
        ChartUiData(
            cursorIndex = args[0] as Int,
            selectedIndex = args[1] as Int,
            chartData = args[2] as ChartData?,
            selectedDate = args[3] as Date?,
            pendingDate = args[4] as Date?,
            currentSlot = args[5] as Date?,
            startIndex = args[6] as Int,
            endIndex = args[7] as Int
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = ChartUiData.Empty
    )

    /**
     * The chart as the schedule page draws it: the graph's bars with the chosen range selected,
     * their average and y-axis steps, and the selected bar; Empty until prices are set. The bars
     * become [bars], which date selection looks up.
     */
    val chartState: StateFlow<ChartState> = combine(
        chartData, startIndex, endIndex, selectedBarItem
    ) { data, start, end, selected ->
        bars = data?.prices ?: emptyList()
        chartStateOf(data, start, end, selected)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = ChartState.Empty
    )

    /**
     * With notifyChange, selectedIndex is recomputed from the current bars: a null date gives the
     * last index, and a date with no matching bar gives -1. selectedDate is set in either case.
     */
    fun selectDate(date: Date?, notifyChange: Boolean){
        if (notifyChange) {
            val index = indexForDate(bars, date)
            selectedIndex.value = index
        }
        selectedDate.value = date
    }

    fun highlightBar(highlightedBar: HighlightedBar) {
        highlightedBar.let {
            this.highlightedBar.value = it
        }

        // First and Last take the first or last bar flagged highlighted by chartStateOf, or null
        // if none is. The new selectedBarItem feeds chartState again.
        when (highlightedBar) {
            HighlightedBar.None -> this.selectedBarItem.value = null
            HighlightedBar.First -> this.selectedBarItem.value = bars.firstOrNull { it.data.isHighlighted }
            HighlightedBar.Last -> this.selectedBarItem.value = bars.lastOrNull { it.data.isHighlighted }
        }
    }

    companion object {
        /**
         * The chart state of [data]: bars from [startIndex] (0 when unset) to [endIndex] (the last
         * real bar when unset) are selected, those before the end highlighted; the average is over
         * the real bars and the y axis has four even steps from 0 to the highest price. Without
         * prices it is Empty.
         */
        fun chartStateOf(data: ChartData?, startIndex: Int, endIndex: Int, selected: BarData?): ChartState {
            val prices = data?.prices ?: emptyList()
            if (prices.isEmpty()) return ChartState.Empty
            val real = prices.filter { !it.isPlaceholder }
            val start = if (startIndex < 0) 0 else startIndex
            // Only exactly -1 counts as unset here, while any negative start counts as unset.
            val end = if (endIndex == -1) prices.indexOfLast { !it.isPlaceholder } else endIndex
            // With start 2 and end 5, bars 2 to 5 are selected and bars 2 to 4 highlighted; the
            // end bar is selected but not highlighted.
            val barData = prices.mapIndexed { index, bar ->
                bar.copy(data = bar.data.copy(isSelected = index in start..end, isHighlighted = start <= index && index < end))
            }
            // The maximum uses absolute values, while the average below keeps signs.
            val max = real.maxOfOrNull { abs(it.data.totalValue) } ?: 0f
            val average = if (real.isEmpty()) 0f else real.sumOf { it.data.totalValue.toDouble() }.toFloat() / real.size
            // With a max of 9 the steps are 0, 3, 6 and 9.
            val steps = if (max == 0f) emptyList() else List(4) { i -> i * max / 3f }
            return ChartState(
                barData = barData.toImmutableList(),
                average = average,
                nonPlacerHolderCount = real.size,
                placeholderCount = prices.size - real.size,
                allBarItemCount = prices.size,
                yAxisSteps = steps,
                selectedBar = selected ?: real.lastOrNull(),
                startPillIndex = start,
                endPillIndex = end,
                starDate = data?.startDate,
                endDate = data?.endDate,
                isEmpty = false
            )
        }

        /**
         * Rounds the date up to the next full hour in the system zone and returns the first bar
         * whose time equals it, or -1 when none does. For example, 14:20 becomes 15:00, but
         * 14:00:30 stays 14:00 because only minutes are checked. A null date gives the last index,
         * or 0 for an empty list.
         */
        fun indexForDate(barData: List<BarData>, find: Date?): Int {
            var result = -1
            val calendar = Calendar.getInstance()
            if (find != null) {
                calendar.time = find
                val minute = calendar[Calendar.MINUTE]
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                // Round up to the next full hour
                if (minute > 0) {
                    // Calendar carries the hour over a day boundary, so 23:30 becomes 00:00 of the
                    // next day.
                    calendar.add(Calendar.HOUR, 1)
                }

                val targetItemValue = calendar.time.toInstant()
                val selectedDate = targetItemValue.atZone(ZoneId.systemDefault())
                val localDate = selectedDate?.toLocalDateTime()
                barData.forEachIndexed { index, item ->
                    if (item.time == localDate) {
                        return index
                    }
                }
            } else {
                result = barData.lastIndex
                if (result < 0) {
                    result = 0
                }
            }
            return result
        }

        /**
         * Like indexForDate but truncates to the hour instead of rounding up, so 14:20 matches
         * 14:00. A null date gives 0.
         */
        fun indexOfDay(barData: List<BarData>, find: Date?): Int {
            var result = -1
            val calendar = Calendar.getInstance()
            if (find != null) {
                calendar.time = find
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                val targetItemValue = calendar.time.toInstant()
                val selectedDate = targetItemValue.atZone(ZoneId.systemDefault())
                val localDate = selectedDate?.toLocalDateTime()
                barData.forEachIndexed { index, item ->
                    if (item.time == localDate) {
                        return index
                    }
                }
            } else {
                result = 0
            }
            return result
        }
    }
}
