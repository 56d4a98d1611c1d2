package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.bindings.AppContext
import app.consumption.action.BrareRixAction
import app.consumption.action.BrareRixState
import app.consumption.action.BrareRixViewModel
import app.consumption.action.DialogHidden
import app.consumption.action.DialogShown
import app.consumption.action.GetBrareRixSheetWithVariant
import app.consumption.action.ShowPeriodPickerDialog
import app.consumption.action.UpdatePeriodState
import app.consumption.action.UpdateVariantsDialogState
import app.consumption.action.VariantDialogData
import app.consumption.navigation.WrapLayoutHelper
import app.consumption.sheet.PeriodSelectorConfig
import app.consumption4.PeriodDialogContent
import app.consumption4.SettingsDialog
import app.ui.common.BaseActivity2
import calendar.model.IntervalMonth
import calendar.model.IntervalWeek
import calendar.model.IntervalYear
import calendar.model.YearItem
import consumption.overview.ConsumptionPeriodBuilder
import dialogs.AddNoteAction
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_model.components.period.Period
import dk.brarono.evcharging.onboarding.navigation.ComposeScreenLambda
import dk.ok.android.obrono.R
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The consumption overview's three dialog hosts: [a] the period picker, [b] the sheet variants
 * (units) and [c] the sheet settings. Each opens its card once its dialog state turns DialogShown.
 */
object ac_2 {

    /** Period picker: saving applies the picked period and closes the card; closing hides the dialog. */
    @Composable
    fun a(state: BrareRixState, events: (BrareRixAction) -> Unit, featureModuleCardCreator: WrapLayoutHelper) {
        if (state.periodDialogState != DialogShown) return
        val labels = PeriodSelectorConfig(
            popoverTitle = stringResource(R.string.select_period_to_see_statistics),
            popoverAddPeriod = stringResource(R.string.save),
            selectFirstWeek = stringResource(R.string.first_format, stringResource(R.string.week)),
            selectLastWeek = stringResource(R.string.last_format, stringResource(R.string.week)),
            selectFirstMonth = stringResource(R.string.first_format, stringResource(R.string.month)),
            selectLastMonth = stringResource(R.string.last_format, stringResource(R.string.month)),
            selectFirstYear = stringResource(R.string.first_format, stringResource(R.string.year)),
            selectLastYear = stringResource(R.string.last_format, stringResource(R.string.year)),
        )
        val save = stringResource(R.string.save)
        val selectedPeriod = state.selectedPeriodState
        LaunchedEffect(Unit) {
            val selectedResult = Ref.ObjectRef<AppSheetPeriod?>().apply { element = selectedPeriod }
            // The pickers start on the newest week, month and year; a range starts four weeks,
            // three months or one year back.
            val builder = ConsumptionPeriodBuilder()
            val weeks = builder.buildIntervals(Period.WEEK).data.flatMap { (it as IntervalWeek).weeks }
            val months = builder.buildIntervals(Period.MONTH).data.flatMap { (it as IntervalMonth).months }
            val years = builder.buildIntervals(Period.YEAR).data.map { YearItem((it as IntervalYear).value) }
            val content = PeriodDialogContent(
                selectedResult = selectedResult,
                today = Date(),
                labels = labels,
                cardCreator = featureModuleCardCreator,
                startWeek = mutableStateOf(weeks.getOrElse(3) { weeks.last() }),
                endWeek = mutableStateOf(weeks.first()),
                startMonth = mutableStateOf(months.getOrElse(2) { months.last() }),
                endMonth = mutableStateOf(months.first()),
                startYear = mutableStateOf(years.getOrElse(1) { years.last() }),
                endYear = mutableStateOf(years.first()),
            )
            val composableContent: @Composable (Any?, BrareRixViewModel) -> Unit = { _, viewModel -> content(Unit, viewModel) }
            // A composable lambda takes the composer and the changed flags after its own arguments:
            // the compiler makes it a ComposableLambda, which is that Function4 (a cast to Function4
            // itself fails: Kotlin checks a function's arity, and the lambda's first is 2).
            val dialogContent: Function4<Any?, BrareRixViewModel, Composer, Int, Any?> = composableContent as ComposableLambda
            lateinit var viewModel: BrareRixViewModel
            viewModel = BrareRixViewModel(
                closeAction = { events(ShowPeriodPickerDialog(DialogHidden)) },
                title = labels.popoverTitle,
                primaryText = save,
                onPrimary = {
                    selectedResult.element?.let { events(UpdatePeriodState(it)) }
                    events(ShowPeriodPickerDialog(DialogHidden))
                    viewModel.dismiss()
                },
                dialogContent = dialogContent,
                initial = Unit,
            )
            featureModuleCardCreator.applyWrapLayout(AddNoteAction, viewModel, AppContext.activity.get() as BaseActivity2)
        }
    }

    /** Sheet variants: picking one reloads the sheet in it and hides the dialog. */
    @Composable
    fun b(state: BrareRixState, events: (BrareRixAction) -> Unit, featureModuleCardCreator: WrapLayoutHelper) {
        val data = state.variantDialogData
        if (state.variantsDialogState != DialogShown || data == null) return
        val title = stringResource(R.string.display)
        LaunchedEffect(data) {
            val onVariantSelected: (VariantDialogData) -> Unit = { selected ->
                events(GetBrareRixSheetWithVariant(selected.selectedVariant))
                events(UpdateVariantsDialogState(DialogHidden))
            }
            val viewModel = BrareRixViewModel(
                closeAction = { events(UpdateVariantsDialogState(DialogHidden)) },
                title = title,
                dialogContent = ComposeScreenLambda(VARIANTS_CONTENT, data, onVariantSelected),
                initial = Unit,
            )
            featureModuleCardCreator.applyWrapLayout(AddNoteAction, viewModel, AppContext.activity.get() as BaseActivity2)
        }
    }

    /** Sheet settings (which sheets show, in what order). */
    @Composable
    fun c(state: BrareRixState, events: (BrareRixAction) -> Unit, featureModuleCardCreator: WrapLayoutHelper) {
        if (state.sheetSettingsState == DialogShown) {
            SettingsDialog(state, events, featureModuleCardCreator)
        }
    }

    /** ComposeScreenLambda draws the unit selector for any kind it has no other case for. */
    private const val VARIANTS_CONTENT = 14
}
