/*
 * Shared helpers for the consumption overview screens. One capitalizes a word, and one builds a
 * period selector's label. One lays out a list as rows of four inside a lazy list. One maps a
 * sheet period to the selector's period choice, checking the preset summaries before the custom
 * period kinds.
 */
package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear
import dk.brarono.consumption_overview_feature.widgets.selectors.SelectedPeriod
import java.util.Locale

object BrareRixUtils {
    /**
     * Upper-cases the first character and lower-cases the rest, using the root locale so results
     * do not vary by device language. For example, "hELLO" becomes "Hello". An empty string is
     * returned as is.
     */
    fun String.capitalize(): String {
        return if (isNotEmpty()) {
            this[0].toString().uppercase(Locale.ROOT) + this.substring(1, this.length).lowercase(
                Locale.ROOT
            )
        } else {
            this
        }
    }

    /**
     * The label a period selector shows for a picked period: the unit word before the period's own
     * title ("Uge 12"), or the title alone when the word is empty (months and years).
     */
    fun getLabel(period: String, unitWord: String): String =
        if (unitWord.isEmpty()) period else "$unitWord $period"

    /**
     * Emits one lazy-list item per row, not per element, so rows appear and recycle as units. Nine
     * elements give (9 - 1) / 4 + 1 = 3 rows, and the last row holds one element.
     */
    fun <T> LazyListScope.itemsInRows(
        data: List<T>,
        itemContent: @Composable LazyItemScope.(T) -> Unit
    ) {
        val horizontalArrangement = Arrangement.Start

        val rowCount = if (data.isEmpty()) {
            0
        } else {
            (data.size - 1) / 4 + 1
        }

        items(rowCount) { rowIndex ->
            // Each row holds up to four consecutive items
            Row(horizontalArrangement = horizontalArrangement) {
                for (column in 0 until 4) {
                    val index = rowIndex * 4 + column
                    // The last row can run past the list's end. Those slots are skipped, which
                    // leaves that row shorter than four.
                    if (index < data.size) {
                        // Passes the enclosing item scope as the receiver so the content can use
                        // item-scope modifiers.
                        itemContent(this@items, data[index])
                    }
                }
            }
        }
    }

    /**
     * The first three branches compare by equality with freshly built summary periods, so they
     * must stay above the type checks. Otherwise, a week or month period equal to a preset would
     * map to its custom choice. Any period that matches none of the branches falls back to the
     * whole period.
     */
    fun AppSheetPeriod.toSelectedPeriod(): SelectedPeriod = when (this) {
        ConsumptionPeriodBuilder.weekSummary() -> SelectedPeriod.LAST_FOUR_WEEKS
        ConsumptionPeriodBuilder.monthSummary(3) -> SelectedPeriod.LAST_THREE_MONTHS
        ConsumptionPeriodBuilder.monthSummary(6) -> SelectedPeriod.LAST_SIX_MONTHS
        is BrareRixAppSheetPeriodWeek -> SelectedPeriod.CUSTOM_WEEKS
        is BrareRixAppSheetPeriodMonth -> SelectedPeriod.CUSTOM_MONTHS
        is BrareRixAppSheetPeriodYear -> SelectedPeriod.CUSTOM_YEARS
        is BrareRixAppSheetPeriodAll -> SelectedPeriod.ALL_PERIOD
        else -> SelectedPeriod.ALL_PERIOD
    }
}
