/*
 * Starts a coroutine in a ConnectorOverviewViewModel's viewModelScope when invoked, running a
 * ChargingSessionLambda built from the view model with variant 2. Both switch branches perform
 * this same launch and return Unit.
 */
package coroutines2;

import androidx.lifecycle.ViewModelKt;

import coroutinescope.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.charging.ChargingSessionLambda;
import app.charging.ConnectorOverviewViewModel;

public final class ViewModelLaunch implements Function0 {
    public final int kind;
    public final ConnectorOverviewViewModel viewModel;

    public ViewModelLaunch(ConnectorOverviewViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ConnectorOverviewViewModel connectorOverviewViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // The null arguments and the trailing 3 are passed straight to
                // CoroutineLauncher.launch; viewModelScope is cancelled when the view model is
                // cleared, which ends the coroutine.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(connectorOverviewViewModel), null, null, new ChargingSessionLambda(connectorOverviewViewModel, null, 2), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(connectorOverviewViewModel), null, null, new ChargingSessionLambda(connectorOverviewViewModel, null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
