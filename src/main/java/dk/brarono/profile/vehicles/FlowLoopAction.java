/*
 * Opens or closes the vehicle list bottom sheet by rewriting the view model's UI state flow.
 * invoke reads the current state, builds a copy with only showBottomSheet changed and writes it
 * back with compareAndSet, so a concurrent update to another field is not overwritten.
 */
package dk.brarono.profile.vehicles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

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
        // Kind 0 shows the sheet; any other kind, including negative values, hides it.
        switch (kind) {
            case 0:
                {
                    MutableStateFlow uiState = viewModel.get_uiState();
                    Object value;
                    // Retry until the state is replaced atomically.
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            withShowBottomSheet((VehicleListUiState) value, true))) {}
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableStateFlow uiState = viewModel.get_uiState();
                    Object value;
                    // If another writer replaced the state after getValue, compareAndSet fails and
                    // the loop reads the newer state, applying the change on top of it.
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            withShowBottomSheet((VehicleListUiState) value, false))) {}
                    return Unit.INSTANCE;
                }
        }
    }

    // The state with only its fourth field (showBottomSheet) replaced.
    private static VehicleListUiState withShowBottomSheet(VehicleListUiState state, boolean show) {
        // Arguments must follow copy's parameter order; every field but the fourth is passed
        // through unchanged.
        return state.copy(state.isLoading(), state.getHeaderTitle(), state.getSelectedVehicleId(), show, state.getVehicles());
    }
}
