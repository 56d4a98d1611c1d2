/*
 * Defers one of two ParkingConfirmViewModel callbacks until invoke runs. Index 0 returns
 * viewModelCallback1's result for the stored view model, and every other index returns
 * viewModelCallback2's.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm;

import kotlin.jvm.functions.Function0;

public final class ParkingConfirmViewModelSupplier implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ ParkingConfirmViewModel viewModel;

    public /* synthetic */ ParkingConfirmViewModelSupplier(ParkingConfirmViewModel viewModel, int i) {
        this.caseIndex = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Negative indexes also take the second callback.
        switch (this.caseIndex) {
            case 0: return ParkingConfirmViewModel.viewModelCallback1(this.viewModel);
            default: return ParkingConfirmViewModel.viewModelCallback2(this.viewModel);
        }
    }
}
