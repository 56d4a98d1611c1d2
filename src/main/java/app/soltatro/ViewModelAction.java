/*
 * Zero-argument callback bound to an EditVehicleViewModel that picks one of two actions by kind.
 * Kind 0 marks the UI state as delete-loading and then launches the delete coroutine in the view
 * model scope. Any other kind launches the add coroutine without touching the state. Both paths
 * return Unit.
 */
package app.soltatro;

import androidx.lifecycle.ViewModelKt;

import coroutinescope.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelAction implements Function0 {

    public final int kind;
    public final EditVehicleViewModel viewModel;

    public ViewModelAction(EditVehicleViewModel editVehicleViewModel, int i) {
        this.kind = i;
        this.viewModel = editVehicleViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditVehicleViewModel this_run = this.viewModel;
                MutableStateFlow mutableStateFlow = this_run.getUiState$obrono();
                Object value;
                // Retries until compareAndSet returns true, rebuilding the new state from a fresh
                // getValue on each pass.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ((VehicleDetailsUiState) value).copyWithDeleteLoading(true)));
                // The delete launches only after the compare-and-set loop has stored the
                // delete-loading state, so the flag is already set when the coroutine starts.
                CoroutineLauncher.launchJob(ViewModelKt.getViewModelScope(this_run), null, null, (scope, continuation) -> VehicleActionLambdaKt.deleteVehicleAction(this_run, (Continuation) continuation), 3);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, and no state is changed before the add is
                // launched.
                EditVehicleViewModel this_run2 = this.viewModel;
                CoroutineLauncher.launchJob(ViewModelKt.getViewModelScope(this_run2), null, null, (scope, continuation) -> VehicleActionLambdaKt.addVehicleAction(this_run2, (Continuation) continuation), 3);
                return Unit.INSTANCE;
        }
    }
}
