/*
 * Turns a chosen period unit into a picker call: for week, month or year it passes ActionsSection
 * the matching label, today, the current item, cardCreator and a PeriodStateUpdater that writes
 * the picked value back. The index chooses the start or end labels and updater indices. The states
 * arrive already ordered by the caller, so the same code serves both ends of the range.
 */
package app.consumption4

import androidx.compose.runtime.MutableState
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_model.components.period.Period
import java.util.Date
import kotlin.jvm.internal.Ref
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import app.consumption.navigation.WrapLayoutHelper
import app.consumption.action.BrareRixViewModel
import app.consumption.sheet.PeriodSelectorConfig

class PeriodPickHandler(
    private val labels: PeriodSelectorConfig,
    private val today: Date,
    private val cardCreator: WrapLayoutHelper,
    private val startWeek: MutableState<Any?>,
    private val result: Ref.ObjectRef<AppSheetPeriod?>,
    private val viewModel: BrareRixViewModel,
    private val endWeek: MutableState<Any?>,
    private val startMonth: MutableState<Any?>,
    private val endMonth: MutableState<Any?>,
    private val startYear: MutableState<Any?>,
    private val endYear: MutableState<Any?>,
    private val index: Int,
) : (Period) -> Unit {
    // Index 0 picks the start of the range, any other index its end.
    override fun invoke(unit: Period) {
        when (index) {
            // Start branch: updater indices 3 to 5 put the changed state first, so picking week W
            // sets the period to periodOfWeeks(W, current end).
            0 -> when (unit) {
                Period.WEEK -> ActionsSection.showWeekPicker(
                    labels.selectFirstWeek, today, startWeek.value as WeekItem, cardCreator,
                    PeriodStateUpdater(result, viewModel, startWeek, endWeek, 3),
                )
                Period.MONTH -> ActionsSection.showMonthPicker(
                    labels.selectFirstMonth, today, startMonth.value as MonthItem, cardCreator,
                    PeriodStateUpdater(result, viewModel, startMonth, endMonth, 4),
                )
                // showYearPicker takes the current item before today, the reverse of the week and
                // month calls.
                Period.YEAR -> ActionsSection.showYearPicker(
                    labels.selectFirstYear, startYear.value as YearItem, today, cardCreator,
                    PeriodStateUpdater(result, viewModel, startYear, endYear, 5),
                )
            }
            else -> when (unit) {
                // When built as PeriodDialogContent's second handler, startWeek holds the end
                // state here, so the picker opens on the current end and updater index 0 computes
                // periodOfWeeks(start, W).
                Period.WEEK -> ActionsSection.showWeekPicker(
                    labels.selectLastWeek, today, startWeek.value as WeekItem, cardCreator,
                    PeriodStateUpdater(result, viewModel, startWeek, endWeek, 0),
                )
                Period.MONTH -> ActionsSection.showMonthPicker(
                    labels.selectLastMonth, today, startMonth.value as MonthItem, cardCreator,
                    PeriodStateUpdater(result, viewModel, startMonth, endMonth, 1),
                )
                Period.YEAR -> ActionsSection.showYearPicker(
                    labels.selectLastYear, startYear.value as YearItem, today, cardCreator,
                    PeriodStateUpdater(result, viewModel, startYear, endYear, 2),
                )
            }
        }
    }
}
