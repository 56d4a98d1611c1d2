package dk.brarono.profile.vehicles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import statecontainers.MutableValueStream;

/**
 * Updates the shared list UI state: kind 0 sets the fourth field to true, and any other kind sets
 * it to false.
 */
public final class FlowLoopAction implements Function0 {
    // Selects which state update runs in invoke.
    public final int kind;
    public final VehicleListViewModel viewModel;

    public FlowLoopAction(VehicleListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MutableValueStream uiState = viewModel.uiState;
                    // Mask 23 is binary 10111, so fields 1, 2, 3 and 5 keep their current values
                    // and only the fourth argument is applied.
                    Object value;
                    // Retry until the state is replaced atomically.
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            VehicleListUiState.copy$default((VehicleListUiState) value, false, null, null, true, null, 23))) {}
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same retry loop as kind 0, with the fourth field set to false.
                    MutableValueStream uiState = viewModel.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            VehicleListUiState.copy$default((VehicleListUiState) value, false, null, null, false, null, 23))) {}
                    return Unit.INSTANCE;
                }
        }
    }
}
