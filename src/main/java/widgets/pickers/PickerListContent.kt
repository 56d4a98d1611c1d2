/*
 * Turns a flat item list into lazy-list content, with the layout chosen by kind. Kind 0 groups
 * MonthItem values by year, kind 1 groups WeekItem values by year, and each year gets a sticky
 * header followed by its cells in rows. Any other kind emits one plain item per entry with no
 * grouping. Every cell builder gets the same state and onSelect, so a selection made in any cell
 * goes through one shared holder and one callback.
 */
package widgets.pickers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose4.BrareRixUtils.itemsInRows
import evcharging.ui.ItemGetter
import calendar.model.MonthItem
import calendar.model.WeekItem

/**
 * Implements Function1 so it can stand in for a one-argument content lambda. invoke casts its
 * argument to LazyListScope, so passing any other argument throws ClassCastException.
 */
class PickerListContent(
    val items: ArrayList<Any?>,
    val state: MutableState<Any?>,
    val onSelect: (Any?) -> Unit,
    val kind: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // MonthPicker path — grouped by year, using itemsInRows
                val lazyScope = scope as LazyListScope
                // groupBy keeps years in order of first appearance and items in input order, so
                // months of 2023 then 2024 give two groups with 2023 first. Any item that is not a
                // MonthItem throws here.
                val groupedByYear = items.groupBy { (it as MonthItem).year }
                // The header is emitted before the rows in each pass, so every year's header sits
                // directly above that year's cells.
                groupedByYear.forEach { (year, itemsPerYear) ->
                    lazyScope.stickyHeader(
                        content = composableLambdaInstance(
                            332348045,
                            true,
                            StickyHeaderContent(kind = 0, value = (year as Number).toInt())
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                    lazyScope.itemsInRows(
                        data = itemsPerYear,
                        itemContent = composableLambdaInstance(
                            1836001005,
                            true,
                            GridItemContent(kind = 0, state = state, onSelect = onSelect)
                        ) as @Composable LazyItemScope.(Any?) -> Unit
                    )
                }
            }

            1 -> {
                // WeekPicker path — grouped by year, using itemsInRows
                val lazyScope = scope as LazyListScope
                // The cast fails on anything but WeekItem, just as the month path does with
                // MonthItem.
                val groupedByYear = items.groupBy { (it as WeekItem).year }
                groupedByYear.forEach { (year, itemsPerYear) ->
                    // The header and the cells are called as the composables they are: Kotlin's cast of
                    // a composable lambda to a receiver lambda reads its first arity (2) and throws, and
                    // these classes lack the plain Function4 invoke a composable lambda calls.
                    val header = StickyHeaderContent(kind = 1, value = (year as Number).toInt())
                    lazyScope.stickyHeader(
                        content = { header(this, it) }
                    )
                    // One GridItemContent is built per year and shared by every cell of that year.
                    val cell = GridItemContent(kind = 1, state = state, onSelect = onSelect)
                    lazyScope.itemsInRows(
                        data = itemsPerYear,
                        itemContent = { cell(this, it) }
                    )
                }
            }

            else -> {
                // Plain list, no grouping
                val lazyScope = scope as LazyListScope
                // key is null, so items are identified by position, and an empty list gives count
                // 0 and emits nothing. The cast to List<Any> is unchecked, so nulls in items are
                // not rejected at this point.
                lazyScope.items(
                    count = items.size,
                    key = null,
                    contentType = ItemGetter(items, 1),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        LazyItemContent(items as List<Any>, onSelect, 0, state)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
