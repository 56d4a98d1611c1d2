/*
 * Builds a scrollable week picker from week intervals that ConsumptionPeriodBuilder produces
 * around a given date. WeekPicker flattens those intervals into one WeekItem list and passes it to
 * PickerListContent, along with a MutableState<Int> holding the chosen week's int value and the
 * selection callback. WeekGridItem draws one week as a card and compares its own int value with
 * that shared state to decide its colours. A click writes the new value into the state at once,
 * and the callback runs afterwards from an effect. When a preselected week is found in the list, a
 * one-time effect scrolls to it and marks it selected.
 */
package widgets.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bindingadapters.toIntValue
import app.theme.AppColors
import calendar.model.IntervalWeek
import calendar.model.WeekItem
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.consumption_overview_model.components.period.Period
import java.util.Date

@Composable
fun WeekGridItem(
    item: WeekItem,
    selected: MutableState<Int>,
    onSelect: (WeekItem) -> Unit
) {
    // Selection is by toIntValue equality, so the shared state may hold a value that matches no
    // item, as with the -1 that WeekPicker starts with.
    val isItemSelected = item.toIntValue() == selected.value
    val isPressed = remember {
        mutableStateOf(false)
    }
    // onSelect runs from an effect rather than inside the click, so the recolouring is composed
    // first; clearing the flag drops the effect, so the next press starts a new one despite the
    // constant key.
    if (isPressed.value) {
        LaunchedEffect(key1 = "") {
            onSelect.invoke(item)
            isPressed.value = false
        }
    }

    // This here is the card that draws the actual number
    Card(
        modifier = Modifier
            .padding(4.dp)
            .width(75.dp)
            .height(54.dp)
            .selectable(
                selected = isItemSelected,
                onClick = remember(item, selected) {
                    {
                        // Keyed on item and selected, the remembered lambda is reused across
                        // recompositions until either of them changes.
                        selected.value = item.toIntValue()
                        isPressed.value = true
                    }
                }
            ),
        backgroundColor = if (isItemSelected) AppColors.accentColor else AppColors.pageColor,
        content = {
            Row(
                modifier = Modifier.padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The week number is shown large and bold.
                Text(
                    text = "${item.value}",
                    color = if (isItemSelected) Color.White else AppColors.primaryColor,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp
                    )
                )
                Column {
                    // If dateInterval has no " - ", substringBefore and substringAfter both return
                    // the whole string, so it appears on both lines.
                    Text(
                        text = item.dateInterval.substringBefore(" - "),
                        color = if (isItemSelected) Color.White else AppColors.primaryColor,
                        style = TextStyle(
                            fontSize = 14.sp
                        )
                    )
                    // The end date is drawn dimmer than the start date, in both the selected and
                    // unselected states.
                    Text(
                        text = item.dateInterval.substringAfter(" - "),
                        color = if (isItemSelected) Color.White.copy(alpha = 0.6f) else AppColors.subtitle,
                        style = TextStyle(
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    )
}

@Composable
fun WeekPicker(
    date: Date,
    selected: WeekItem?,
    onWeekSelected: (WeekItem) -> Unit,
) {
    // Recomputed on each composition of WeekPicker, and every interval in data must be an
    // IntervalWeek or the cast throws.
    val items = ConsumptionPeriodBuilder(date)
        .buildIntervals(Period.WEEK)
        .data.flatMap { (it as IntervalWeek).weeks }

    // states
    val listState = rememberLazyListState()
    // Holds a week's int value; -1 stays until a click or the preselection effect sets it.
    val selectedWeek = remember { mutableStateOf(-1) }


    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        state = listState,
        content = remember(items, onWeekSelected) {
            // The casts only change static types, so PickerListContent must pass WeekItem values
            // back to the callback, or onWeekSelected fails when it receives one.
            @Suppress("UNCHECKED_CAST")
            PickerListContent(
                ArrayList<Any?>(items),
                selectedWeek as MutableState<Any?>,
                onWeekSelected as (Any?) -> Unit,
                1
            )
        }
    )

    // Scroll to the preselected week and mark it as selected
    if (selected != null) {
        // Matched by int value, not by identity; -1 means the preselected week is not in the list,
        // so nothing scrolls.
        val scrollIndex = items.indexOfFirst {
            selected.toIntValue() == it.toIntValue()
        }
        if (scrollIndex != -1) {
            // The constant key runs this once while the branch stays composed, so a later change
            // of selected does not scroll again.
            LaunchedEffect(key1 = "") {
                // The list shows each year's header, then that year's weeks in rows of four
                // (PickerListContent), so the week's position counts the headers and rows before it.
                val years = items.groupBy { it.year }
                val week = items[scrollIndex]
                // groupBy keeps the order in which years first appear. For example, with 52 weeks
                // in 2023 and a target at index 5 of 2024, 2023 adds 1 + (52+3)/4 = 14, then 1 +
                // 5/4 = 2, giving item 16.
                listState.scrollToItem(years.keys.takeWhile { it != week.year }.sumOf { 1 + (years.getValue(it).size + 3) / 4 } +
                    1 + years.getValue(week.year).indexOf(week) / 4)
                // The week is marked only after the scroll completes, and this overwrites any
                // earlier click.
                selectedWeek.value = items[scrollIndex].toIntValue()
            }
        }
    }
}
