/*
 * Builds the period settings dialog as a view model. Its content gets the current state and a new
 * result Ref, and its save action sends UpdatePeriodState with whatever period that Ref holds. The
 * view model is handed to featureModuleCardCreator with the current activity.
 */
package app.consumption4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.common.BaseActivity2
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.evcharging.onboarding.navigation.ComposeScreenLambda
import dialogs.AddNoteAction
import kotlin.jvm.internal.Ref
import app.consumption.navigation.WrapLayoutHelper
import actions2.WashFlowAction
import app.consumption.action.BrareRixAction
import app.consumption.action.UpdatePeriodState
import app.consumption.action.BrareRixState
import app.consumption.action.BrareRixViewModel
import app.bindings.AppContext

@Composable
fun SettingsDialog(
    state: BrareRixState,
    events: (BrareRixAction) -> Unit,
    featureModuleCardCreator: WrapLayoutHelper,
) {
    val save = stringResource(R.string.save)
    val display = stringResource(R.string.display)
    val selectedResult = Ref.ObjectRef<AppSheetPeriod?>()
    // Saving while the Ref is empty sends no event; ComposeScreenLambda receives the same Ref
    // object that onPrimary reads.
    val viewModel = BrareRixViewModel(
        closeAction = remember(events) { ActionInvoker(events, 0) } as () -> Unit,
        title = display,
        primaryText = save,
        onPrimary = { selectedResult.element?.let { events(UpdatePeriodState(it)) } },
        dialogContent = ComposeScreenLambda(13, state, selectedResult),
        initial = Unit,
    )
    // The activity from AppContext is cast to BaseActivity2, so a null or other type throws here.
    featureModuleCardCreator.applyWrapLayout(AddNoteAction, viewModel, AppContext.activity.get() as BaseActivity2)
}
