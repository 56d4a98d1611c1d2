/*
 * Builds the scrollable period picker for the consumption sheet. One remembered state holds the
 * current selection and is shared by every row. Three fixed rows (all data, four weeks, three
 * months, six months is four in total) report their choice through sheetResultUpdater. Three
 * expandable custom rows (weeks, months, years) report through customResultUpdater after a start
 * and an end value have been picked. Each row reads the shared state to show whether it is
 * selected and writes to it when clicked, so only the last clicked row appears selected.
 */
package consumption.overview.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.consumption.ExpandableSelectablePeriodItem
import app.consumption.TitledData
import app.consumption4.PeriodPickHandler
import app.consumption4.SheetResultUpdater
import app.theme.OKThemeLocals
import app.bindings.AppContext
import app.compose4.BrareRixUtils.toSelectedPeriod

import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem

import com.google.android.gms.internal.mlkit_vision_barcode.ge_2

import consumption.overview.ConsumptionPeriodBuilder

import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_feature.widgets.selectors.SelectedPeriod
import dk.brarono.consumption_overview_model.components.period.Period

import java.util.Date

@Composable
fun BrareRixPeriodSelector(
    brareRixAppSheetPeriod: AppSheetPeriod,
    sheetResultUpdater: SheetResultUpdater,
    customResultUpdater: SheetResultUpdater,
    pickHandler: PeriodPickHandler,
    pickHandler2: PeriodPickHandler,
    startWeek: WeekItem,
    endWeek: WeekItem,
    startMonth: MonthItem,
    endMonth: MonthItem,
    startYear: YearItem,
    endYear: YearItem,
    today: Date
){
    // The column scrolls vertically, so all rows stay reachable when the expanded custom rows
    // exceed the screen height.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The remember has no keys, so brareRixAppSheetPeriod seeds the state only on
        // first composition. Later values of that parameter do not reset the selection.
        val selectedPeriodState = remember {
            mutableStateOf<Any?>(brareRixAppSheetPeriod.toSelectedPeriod())
        }
        val headerText = stringResource(R.string.select_period_to_see_statistics)
        Text(
            text = headerText,
            modifier = Modifier.padding(start = 14.dp, bottom = 14.dp),
            style = OKThemeLocals.LocalCviTypography.current.subtitle)

        val allDataInfoItem = SelectedPeriod.ALL_PERIOD
        // The option titles are read through AppContext.context(), while the header above uses
        // stringResource.
        val allDataInfoText = AppContext.context().getString(allDataInfoItem.titleResId)
        // The click lambda is remembered with today and sheetResultUpdater as keys, so it is
        // rebuilt when either changes. Its cast to SelectedPeriod holds because this item's data
        // is ALL_PERIOD.
        ge_2.a(
            PeriodSelectableItem(
                data = allDataInfoItem,
                isSelected = selectedPeriodState.value == allDataInfoItem,
                title = allDataInfoText),
            remember(today, sheetResultUpdater) {
                { selectedPeriod: TitledData ->
                selectedPeriodState.value = selectedPeriod.data as SelectedPeriod
                // A new Date is built from today's milliseconds, so addDays acts on a separate
                // object and not on the today parameter, which is also a remember key.
                val yesterday = Date(today.time).apply {
                    addDays(-1)
                }
                // Date.year counts from 1900, so a value of 124 becomes 2024. Start and end are
                // the same, so "all data" asks for one custom year: the year of the day before
                // today. For example, today 1 Jan 2025 gives yesterday 31 Dec 2024 and
                // customYears(2024, 2024).
                sheetResultUpdater(
                    ConsumptionPeriodBuilder()
                        .customYears(
                            yesterday.year + 1900,
                            yesterday.year + 1900))
                }
            }
        )

        // -------------- LAST FOUR WEEKS ---------------
        val weekSummaryItem = SelectedPeriod.LAST_FOUR_WEEKS
        val weekSummaryText = AppContext.context().getString(weekSummaryItem.titleResId)
        ge_2.a(
            PeriodSelectableItem(
                data = weekSummaryItem,
                isSelected = selectedPeriodState.value == weekSummaryItem,
                title = weekSummaryText),
            remember(sheetResultUpdater) {
                // Index 0 maps to the week summary in PeriodSelectCallback. selectedPeriodState is
                // not a key because it comes from a keyless remember and stays the same object.
                PeriodSelectCallback(selectedPeriodState, sheetResultUpdater, 0)
            }
        )

        // -------------- LAST THREE MONTHS ---------------
        val quarterSummaryItem = SelectedPeriod.LAST_THREE_MONTHS
        val quarterSummaryText = AppContext.context().getString(quarterSummaryItem.titleResId)
        ge_2.a(
            PeriodSelectableItem(
                data = quarterSummaryItem,
                isSelected = selectedPeriodState.value == quarterSummaryItem,
                title = quarterSummaryText),
            remember(sheetResultUpdater) {
                // Index 1 maps to monthSummary(3) in PeriodSelectCallback.
                PeriodSelectCallback(selectedPeriodState, sheetResultUpdater, 1)
            }
        )

        // -------------- LAST SIX MONTHS ---------------
        val halfYearSummaryItem = SelectedPeriod.LAST_SIX_MONTHS
        val halfYearSummaryText = AppContext.context().getString(halfYearSummaryItem.titleResId)
        ge_2.a(
            PeriodSelectableItem(
                data = halfYearSummaryItem,
                isSelected = selectedPeriodState.value == halfYearSummaryItem,
                title = halfYearSummaryText),
            remember(sheetResultUpdater) {
                // Index 2 reaches the else branch of PeriodSelectCallback, which gives
                // monthSummary(6).
                PeriodSelectCallback(selectedPeriodState, sheetResultUpdater, 2)
            }
        )

        // -------------- CUSTOM WEEKS ---------------
        val periodWeek = Period.WEEK
        // This row shows as selected only after handleOnCustomItemSelected has stored
        // CUSTOM_WEEKS. The start and end callbacks receive only the pick handlers, not
        // selectedPeriodState.
        ExpandableSelectablePeriodItem(
                period = periodWeek,
                selected = selectedPeriodState.value == SelectedPeriod.CUSTOM_WEEKS,
                startLabels = startWeek,
                endLabels = endWeek,
                onStartSelectorSelected = remember(pickHandler) {
                    // Start selectors pass 0, 1 and 2 for weeks, months and years, while end
                    // selectors pass 1, 2 and 0. These pairs are fixed per row, so reordering rows
                    // means keeping each index with its row.
                    PeriodWeekMonthYear(pickHandler, 0)
                },
                onEndSelectorSelected = remember(pickHandler2) {
                    PeriodYearWeekMonth(pickHandler2, 1)
                },
                onItemSelected = handleOnCustomItemSelected(periodWeek, selectedPeriodState, customResultUpdater)
        )

        // -------------- CUSTOM MONTHS ---------------
        val periodMonth = Period.MONTH
        ExpandableSelectablePeriodItem(
                period = periodMonth,
                selected = selectedPeriodState.value == SelectedPeriod.CUSTOM_MONTHS,
                startLabels = startMonth,
                endLabels = endMonth,
                onStartSelectorSelected = remember(pickHandler) {
                    PeriodWeekMonthYear(pickHandler, 1)
                },
                onEndSelectorSelected = remember(pickHandler2) {
                    PeriodYearWeekMonth(pickHandler2, 2)
                },
                onItemSelected = handleOnCustomItemSelected(periodMonth, selectedPeriodState, customResultUpdater)
        )

        // -------------- CUSTOM YEARS ---------------
        val periodYear = Period.YEAR
        ExpandableSelectablePeriodItem(
                period = periodYear,
                selected = selectedPeriodState.value == SelectedPeriod.CUSTOM_YEARS,
                startLabels = startYear,
                endLabels = endYear,
                onStartSelectorSelected = remember(pickHandler) {
                    PeriodWeekMonthYear(pickHandler, 2)
                },
                onEndSelectorSelected = remember(pickHandler2) {
                    PeriodYearWeekMonth(pickHandler2, 0)
                },
                onItemSelected = handleOnCustomItemSelected(periodYear, selectedPeriodState, customResultUpdater)
        )


    }

}

/**
 * Returns a remembered two-argument callback keyed on state, period and updater. It marks the
 * matching custom selection and then sends a custom range built from the start and end items. The
 * casts assume the items match the period: WeekItem for WEEK, MonthItem for MONTH, YearItem for
 * YEAR. Passing another type throws ClassCastException.
 */
@Composable
internal fun handleOnCustomItemSelected(
    period: Period,
    state: MutableState<Any?>,
    customResultUpdater: SheetResultUpdater) = remember(state, period, customResultUpdater) {
    { start: Any?, end: Any? ->
        when (period) {
            Period.WEEK -> {
                // The state is written before the updater runs, in the same order as the fixed
                // options.
                state.value = SelectedPeriod.CUSTOM_WEEKS
                customResultUpdater.invoke(
                    ConsumptionPeriodBuilder()
                        .customWeeks(
                            (start as WeekItem).weekNumber.weekYearAsFormatString(),
                            (end as WeekItem).weekNumber.weekYearAsFormatString()))
            }
            Period.MONTH -> {
                state.value = SelectedPeriod.CUSTOM_MONTHS
                customResultUpdater.invoke(
                    ConsumptionPeriodBuilder()
                        .customMonths(
                            (start as MonthItem).monthNumber.monthYearAsFormatString(),
                            (end as MonthItem).monthNumber.monthYearAsFormatString()))
            }
            Period.YEAR -> {
                // Years are passed as the items' raw values, unlike weeks and months, which go
                // through format strings.
                state.value = SelectedPeriod.CUSTOM_YEARS
                customResultUpdater.invoke(
                    ConsumptionPeriodBuilder()
                        .customYears(
                            (start as YearItem).value,
                            (end as YearItem).value))
            }
        }
    }
}
