/*
 * Composes the period selector from one shared result holder and six range-end states, handing it
 * two SheetResultUpdater and two PeriodPickHandler callbacks that all write into that same Ref, so
 * whichever runs last sets the period.
 */
package app.consumption4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import consumption.overview.selector.BrareRixPeriodSelector
import java.util.Date
import kotlin.jvm.internal.Ref
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import app.consumption.navigation.WrapLayoutHelper
import app.consumption.action.BrareRixViewModel
import app.consumption.sheet.PeriodSelectorConfig

class PeriodDialogContent(
    private val selectedResult: Ref.ObjectRef<AppSheetPeriod?>,
    private val today: Date,
    private val labels: PeriodSelectorConfig,
    private val cardCreator: WrapLayoutHelper,
    private val startWeek: MutableState<Any?>,
    private val endWeek: MutableState<Any?>,
    private val startMonth: MutableState<Any?>,
    private val endMonth: MutableState<Any?>,
    private val startYear: MutableState<Any?>,
    private val endYear: MutableState<Any?>,
) {
    /**
     * The second handler gets every start/end pair swapped, so inside it the fields named start
     * hold the end states, which its end branch depends on.
     */
    @Composable
    operator fun invoke(unit: Unit, viewModel: BrareRixViewModel) {
        // The result element must already be set or the !! throws, and each state must hold the
        // matching WeekItem, MonthItem or YearItem or its cast throws.
        BrareRixPeriodSelector(
            brareRixAppSheetPeriod = selectedResult.element!!,
            sheetResultUpdater = SheetResultUpdater(selectedResult, viewModel, 0),
            customResultUpdater = SheetResultUpdater(selectedResult, viewModel, 1),
            pickHandler = PeriodPickHandler(labels, today, cardCreator, startWeek, selectedResult, viewModel, endWeek, startMonth, endMonth, startYear, endYear, 0),
            pickHandler2 = PeriodPickHandler(labels, today, cardCreator, endWeek, selectedResult, viewModel, startWeek, endMonth, startMonth, endYear, startYear, 1),
            startWeek = startWeek.value as WeekItem,
            endWeek = endWeek.value as WeekItem,
            startMonth = startMonth.value as MonthItem,
            endMonth = endMonth.value as MonthItem,
            startYear = startYear.value as YearItem,
            endYear = endYear.value as YearItem,
            today = today,
        )
    }
}
