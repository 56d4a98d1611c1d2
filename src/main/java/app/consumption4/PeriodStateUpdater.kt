/*
 * Stores a picked week, month or year into one end of the range and rebuilds the shared period
 * from both ends. Each call writes changedState first and then reads it back, so the new value is
 * used. It builds the period from the two states, keeps it in result and passes it to
 * ActionsSection.applyPeriod.
 */
package app.consumption4

import androidx.compose.runtime.MutableState
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import kotlin.jvm.internal.Ref
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import app.consumption.action.BrareRixViewModel

class PeriodStateUpdater(
    private val result: Ref.ObjectRef<AppSheetPeriod?>,
    private val viewModel: BrareRixViewModel,
    private val changedState: MutableState<Any?>,
    private val otherState: MutableState<Any?>,
    private val index: Int,
) : (Any) -> Unit {
    // Indices 0 to 2 change the end of the range, the others its start.
    override fun invoke(complete: Any) {
        // Argument order makes changedState the end for indices 0 to 2 and the start for 3 to 5;
        // with index 4, picking March while otherState holds June gives periodOfMonths(March,
        // June).
        when (index) {
            0 -> { changedState.value = complete; result.element = ActionsSection.periodOfWeeks(otherState.value as WeekItem, changedState.value as WeekItem); ActionsSection.applyPeriod(result.element, viewModel) }
            1 -> { changedState.value = complete; result.element = ActionsSection.periodOfMonths(otherState.value as MonthItem, changedState.value as MonthItem); ActionsSection.applyPeriod(result.element, viewModel) }
            2 -> { changedState.value = complete; result.element = ActionsSection.periodOfYears(otherState.value as YearItem, changedState.value as YearItem); ActionsSection.applyPeriod(result.element, viewModel) }
            3 -> { changedState.value = complete; result.element = ActionsSection.periodOfWeeks(changedState.value as WeekItem, otherState.value as WeekItem); ActionsSection.applyPeriod(result.element, viewModel) }
            // Every index above 4, not only 5, reaches the year-start branch.
            4 -> { changedState.value = complete; result.element = ActionsSection.periodOfMonths(changedState.value as MonthItem, otherState.value as MonthItem); ActionsSection.applyPeriod(result.element, viewModel) }
            else -> { changedState.value = complete; result.element = ActionsSection.periodOfYears(changedState.value as YearItem, otherState.value as YearItem); ActionsSection.applyPeriod(result.element, viewModel) }
        }
    }
}
