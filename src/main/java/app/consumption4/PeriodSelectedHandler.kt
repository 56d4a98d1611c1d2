/*
 * Forwards a picked item to onSelected, cast by index to MonthItem, WeekItem or YearItem, or
 * wrapped as a GetBrareRixSheetWithVariant for any other index, and then dismisses the view model.
 */
package app.consumption4

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import app.consumption.action.BrareRixViewModel
import app.consumption.action.GetBrareRixSheetWithVariant

class PeriodSelectedHandler(
    private val onSelected: (Any) -> Unit,
    private val viewModel: BrareRixViewModel,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // A wrongly typed item throws ClassCastException before dismiss runs.
        when (index) {
            0 -> { onSelected(item as MonthItem); viewModel.dismiss() }
            1 -> { onSelected(item as WeekItem); viewModel.dismiss() }
            2 -> { onSelected(item as YearItem); viewModel.dismiss() }
            else -> { onSelected(GetBrareRixSheetWithVariant(item as BrareRixSheetVariant)); viewModel.dismiss() }
        }
    }
}
