/*
 * Draws a scrollable column of year cards and tracks which year is highlighted. yearPicker builds
 * the years from the consumption period builder, seeded with the given date when there is one, and
 * hands the rows to LazyItemContent with type 0 and its own selected-year state. Each row compares
 * its year to that shared state, writes its year into it on tap and then reports the item upward.
 * When a preselected item is found in the list, an effect scrolls to it and marks it as selected.
 */
package widgets.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import calendar.model.IntervalYear
import calendar.model.YearItem
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.consumption_overview_model.components.period.Period
import java.util.Date

@Composable
fun yearListItem(
    item: YearItem,
    selectedYear: MutableState<Int>,
    onSelect: (YearItem) -> Unit
) {
    // Highlighting comes only from the shared state, so a tap on one row also recolors the
    // previously selected row on the next recomposition.
    val selected = item.value == selectedYear.value
    val containerColor = if (selected) AppColors.selectedContainer else AppColors.container
    val textColor = if (selected) Color.White else AppColors.text
    // The click handler sets the shared state before it calls onSelect, so the highlight moves
    // even if the callback does nothing; the handler is remembered on its three inputs.
    val itemModifier = Modifier
        .padding(4.dp)
        .width(250.dp)
        .height(44.dp)
        .selectable(
            selected = selected,
            onClick = remember(selectedYear, onSelect, item) {
                { selectedYear.value = item.value; onSelect(item) }
            }
        )

    Card(
        modifier = itemModifier,
        backgroundColor = containerColor
    ) {
        yearText(item.value, textColor)
    }
}

/**
 * Renders a year as centered text; the color defaults to the standard text color, and a selected
 * card passes white instead.
 */
@Composable
fun yearText(year: Int, color: Color = AppColors.text) {
    Text(
        modifier = Modifier.padding(12.dp),
        text = year.toString(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = AppFonts.Primary,
            fontWeight = FontWeight.Normal
        ),
    )
}

@Composable
fun yearPicker(
    selectedDate: Date?,
    selectedItem: YearItem?,
    onYearSelected: (YearItem) -> Unit
) {
    val listState = rememberLazyListState()
    // Starts at -1 and is remembered across recompositions; a row is highlighted only when its
    // year equals this value.
    val selectedYear = remember { mutableStateOf(-1) }

    // The year list is rebuilt on every recomposition, and the no-argument builder is used when no
    // date is given; each interval is cast to IntervalYear, so any other interval type would
    // throw.
    val items = if (selectedDate != null) {
        ConsumptionPeriodBuilder(selectedDate).buildIntervals(Period.YEAR).data.map { YearItem((it as IntervalYear).value) }
    } else {
        ConsumptionPeriodBuilder().buildIntervals(Period.YEAR).data.map { YearItem((it as IntervalYear).value) }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(38.dp))
        // The year callback is cast to a callback that takes Any? so that it fits LazyItemContent;
        // this works because type 0 only passes YearItem values.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                items(items.size, itemContent = LazyItemContent(items, onYearSelected as (Any?) -> Unit, 0, selectedYear))
            }
        )
    }

    if (selectedItem != null) {
        // Matching is by year value: a preselected 2021 that sits at index 3 gives 3, while a year
        // missing from the list gives -1, so nothing is scrolled or selected.
        val itemIndex = items.indexOfFirst { selectedItem.value == it.value }
        if (itemIndex != -1) {
            // Bring the preselected year into view and mark it as selected.
            LaunchedEffect("") {
                // The constant key makes the effect run once while the picker stays in
                // composition, so a later change to selectedItem does not scroll again.
                listState.scrollToItem(itemIndex)
                // Writing the year into the shared state is what highlights the row, because
                // yearListItem reads this state.
                selectedYear.value = items[itemIndex].value
            }
        }
    }
}
