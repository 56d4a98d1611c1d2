/*
 * Shows a scrollable, single-select list of months, from a start date onward. MonthPicker builds
 * the month intervals with ConsumptionPeriodBuilder and flattens them into one ordered list. It
 * renders each month through ListItem. A tap stores the tapped row's index in local state, then
 * reports the month to the caller. When a preselected month is passed in, a launched effect
 * highlights its row and scrolls the list to it.
 */
package widgets.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calendar.model.IntervalMonth
import calendar.model.MonthItem
import consumption.overview.ConsumptionPeriodBuilder
import app.bindingadapters.toIntValue
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.OKThemeLocals
import dk.brarono.consumption_overview_model.components.period.Period
import java.util.Date

@Composable
fun ListItem(item: MonthItem, selected: Boolean, onSelect: (MonthItem) -> Unit) {

    // Being selected swaps both the background and the text colour, so white text appears only on
    // the selected background.
    val background = if (selected) AppColors.selectedItemBackground else AppColors.itemBackground
    val textColor = if (selected) Color.White else AppColors.itemText

    Box(
            Modifier
                    .padding(horizontal = 7.dp, vertical = 4.dp)
                    .g(4.dp)
                    .background(background)
                    .selectable(selected = selected, onClick = { onSelect(item) }),
            contentAlignment = Alignment.Center
    ) {
        Text(
                text = item.title,
                modifier = Modifier.padding(14.dp),
                textAlign = TextAlign.Center,
                style = OKThemeLocals.LocalTypography.current.label.copy(color = textColor)
        )
    }
}

@Composable
fun MonthPicker(dateAvailableFrom: Date, selected: MonthItem?, onMonthSelected: (MonthItem) -> Unit) {

    val lazyListState = rememberLazyListState()
    // Holds the index in sections of the highlighted row; -1 matches no index, so no row is
    // highlighted until a tap or the preselection effect sets it.
    val sectionPositions = remember { mutableStateOf(-1) }

    // Every interval returned must be an IntervalMonth, or the cast below throws
    // ClassCastException.
    val intervals = ConsumptionPeriodBuilder(dateAvailableFrom).buildIntervals(Period.MONTH).data
    // All months of all month intervals, in order
    val sections = intervals.flatMap { (it as IntervalMonth).months }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        state = lazyListState) {

        itemsIndexed(items = sections) { index, month ->
            ListItem(item = month, selected = index == sectionPositions.value) {
                // The index is stored before the callback runs, so the highlight moves even if the
                // caller never passes the month back as selected.
                sectionPositions.value = index
                onMonthSelected(it)
            }
        }
    }

    if (selected != null) {
        // Months are matched on their toIntValue result, not by object equality, and the first
        // match wins; -1 means the month is not in the list, so nothing is highlighted or
        // scrolled.
        val monthIndex = sections.indexOfFirst { it.toIntValue() == selected.toIntValue() }
        if (monthIndex != -1) {
            // The key is a constant, so the effect starts once when this branch enters
            // composition; later changes to selected do not restart it while the branch stays
            // composed.
            LaunchedEffect("") {
                sectionPositions.value = monthIndex
                // scrollToItem jumps to the row without animation.
                lazyListState.scrollToItem(monthIndex)
            }
        }
    }
}

@Composable
fun SectionTitle(year: Int) {
    Text(
            text = year.toString(),
            modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 8.dp, top = 16.dp),
            color = Color.Black,
            style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = AppFonts.Primary
            )
    )
}
