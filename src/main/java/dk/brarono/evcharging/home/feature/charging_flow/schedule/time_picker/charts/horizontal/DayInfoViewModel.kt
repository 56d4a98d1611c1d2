/*
 * Holds a day's price data, two bar indices and a highlight mode as state flows, and combines them
 * through highlightedBarsLambda into barsState, which is computed while collected and is an empty
 * list before that. The select methods look up bars in barsState.value by hour, so they find
 * nothing and store index -1 until a collector has produced bars.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.bar.BarData
import app.chart.bar.ElectricityGraphData
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.collections.immutable.persistentListOf

class DayInfoViewModel : ViewModel() {
    val dayDataFlow: MutableStateFlow<ElectricityGraphData?> = MutableStateFlow(null)

    val tappedDate: MutableStateFlow<Date?> = MutableStateFlow(null)

    val selectedDate: MutableStateFlow<Date?> = MutableStateFlow(null)


    val tappedIndex =
        MutableStateFlow(-1)

    val selectedIndex =
        MutableStateFlow(-1)

    val highlightedBarFlow = MutableStateFlow<HighlightedBar>(HighlightedBar.None)


    val barsState: StateFlow<List<BarData>> = combine(
        dayDataFlow,
        tappedIndex,
        selectedIndex,
        highlightedBarFlow,
        ::highlightedBarsLambda
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = persistentListOf()
        )

    /**
     * Selects the bar at the given date rounded up to the next full hour.
     */
    fun selectNextHour(date: Date) {
        val entries = barsState.value

        val potentialStart = nd_2.C(date)
        // Rounds up by whole minutes only: 14:20 becomes 15:00 after truncation, while 14:00 and
        // 14:00:30 stay 14:00.
        val adjustedStart =
            if (potentialStart.minute > 0) {
                potentialStart.plusHours(1)
            } else {
                potentialStart
            }
        val targetStart = adjustedStart.truncatedTo(ChronoUnit.HOURS)


        // indexOfFirst yields -1 when no bar starts at that hour, the same value used for no
        // selection.
        val index =
            entries.indexOfFirst { it.time == targetStart }
        selectedIndex.value = index
        // Stores the date as passed, not the rounded hour.
        this.selectedDate.value = date

    }

    fun setHighlightedBar(highlightedBar: HighlightedBar) {
        highlightedBarFlow.value = highlightedBar

    }


    /**
     * Selects the bar at the given date truncated to the full hour.
     */
    fun selectHour(date: Date) {
        val entries = barsState.value
        // Rounds down, so 14:59 selects the 14:00 bar.
        val targetHour = nd_2.C(date).truncatedTo(ChronoUnit.HOURS)

        val index =
            entries.indexOfFirst { it.time == targetHour }
        tappedIndex.value = index
        // tappedDate likewise keeps the unrounded date.
        this.tappedDate.value = date
    }

}
