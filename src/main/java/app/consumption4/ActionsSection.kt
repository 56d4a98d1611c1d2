package app.consumption4

import androidx.compose.runtime.Composer
import app.bindings.AppContext
import app.compose4.SwitchingComposableLambda
import app.consumption.action.BrareRixViewModel
import app.consumption.navigation.WrapLayoutHelper
import app.ui.common.BaseActivity2
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import consumption.overview.ConsumptionPeriodBuilder
import consumption.overview.selector.monthNumber
import consumption.overview.selector.monthYearAsFormatString
import consumption.overview.selector.weekNumber
import consumption.overview.selector.weekYearAsFormatString
import dialogs.AddNoteAction
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import java.util.Date
import kotlinx.coroutines.flow.update

/**
 * The period dialog's custom ranges: the range built from a picked start and end, the period
 * applied to the dialog's card, and the week, month and year picker cards opened over it.
 */
object ActionsSection {

    /** Weeks from [start] to [end], as the custom weeks row sends them. */
    fun periodOfWeeks(start: WeekItem, end: WeekItem): AppSheetPeriod =
        ConsumptionPeriodBuilder().customWeeks(
            start.weekNumber.weekYearAsFormatString(),
            end.weekNumber.weekYearAsFormatString(),
        )

    /** Months from [start] to [end], as the custom months row sends them. */
    fun periodOfMonths(start: MonthItem, end: MonthItem): AppSheetPeriod =
        ConsumptionPeriodBuilder().customMonths(
            start.monthNumber.monthYearAsFormatString(),
            end.monthNumber.monthYearAsFormatString(),
        )

    /** Whole years from [start] to [end]. */
    fun periodOfYears(start: YearItem, end: YearItem): AppSheetPeriod =
        ConsumptionPeriodBuilder().customYears(start.value, end.value)

    /** The dialog's save button is enabled only while a period is picked. */
    fun applyPeriod(period: AppSheetPeriod?, viewModel: BrareRixViewModel) {
        viewModel.daldaTraHeaderStateFlow.update { it.copy(rightButtonEnableState = period != null) }
    }

    /** Opens the week picker on [current]; the picked week goes to [onPicked]. */
    fun showWeekPicker(title: String, today: Date, current: WeekItem, cardCreator: WrapLayoutHelper, onPicked: (Any) -> Unit) {
        showPicker(title, SwitchingComposableLambda(today, current, WEEK_PICKER, onPicked), cardCreator)
    }

    /** Opens the month picker on [current]; the picked month goes to [onPicked]. */
    fun showMonthPicker(title: String, today: Date, current: MonthItem, cardCreator: WrapLayoutHelper, onPicked: (Any) -> Unit) {
        showPicker(title, SwitchingComposableLambda(today, current, MONTH_PICKER, onPicked), cardCreator)
    }

    /** Opens the year picker on [current]; the picked year goes to [onPicked]. */
    fun showYearPicker(title: String, current: YearItem, today: Date, cardCreator: WrapLayoutHelper, onPicked: (Any) -> Unit) {
        showPicker(title, SwitchingComposableLambda(today, current, YEAR_PICKER, onPicked), cardCreator)
    }

    /** A picker card titled [title]; the picker closes it once an item is picked. */
    private fun showPicker(
        title: String,
        content: Function4<Any?, BrareRixViewModel, Composer, Int, Any?>,
        cardCreator: WrapLayoutHelper,
    ) {
        val viewModel = BrareRixViewModel(
            // Closing a picker without a pick leaves the range as it was.
            closeAction = {},
            title = title,
            dialogContent = content,
            initial = Unit,
        )
        cardCreator.applyWrapLayout(AddNoteAction, viewModel, AppContext.activity.get() as BaseActivity2)
    }

    // SwitchingComposableLambda's picker bodies.
    private const val YEAR_PICKER = 14
    private const val WEEK_PICKER = 15
    private const val MONTH_PICKER = 16
}
