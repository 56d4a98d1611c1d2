/*
 * Scrolls a lazy picker list to an entry and stores that entry's numeric value in a state. Kind 0
 * handles months, kind 1 weeks, and any other kind years. The index must be valid for items.
 */
package widgets.pickers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.bindingadapters.toIntValue
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem

suspend fun scrollToItemAndStore(
    kind: Int,
    listState: LazyListState,
    index: Int,
    items: ArrayList<*>,
    stateNumber: MutableState<Int>
) {
    when (kind) {
        0 -> {
            listState.scrollToItem(index)
            stateNumber.value = (items[index] as MonthItem).toIntValue()
        }
        1 -> {
            // Week rows are found by dividing by four, so index 9 scrolls to row 2, while the
            // stored value still comes from items[9].
            listState.scrollToItem(index / 4)
            stateNumber.value = (items[index] as WeekItem).toIntValue()
        }
        else -> {
            listState.scrollToItem(index)
            stateNumber.value = (items[index] as YearItem).value
        }
    }
}
