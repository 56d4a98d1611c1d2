/*
 * Wraps one of three view-model dispatches in a Runnable to be run later: the mode fixed at
 * construction picks which static MapEVChargingViewModel method receives the stored view model and
 * promise when run is called.
 */
package shape.dk.okbil.pages.find.ev_charging;

import dk.brarono.componentkit3.Promise;

public final class MapEVChargingActionRunnable implements Runnable {
    public final int mode;
    public final Promise promise;
    public final MapEVChargingViewModel viewModel;

    public MapEVChargingActionRunnable(MapEVChargingViewModel viewModel, Promise promise, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls dispatchHideMapPins and mode 1 calls dispatchDeselectMapPin; any other
        // value, such as 2 or -1, reaches dispatchShowMapPins.
        switch (this.mode) {
            case 0:
                MapEVChargingViewModel.dispatchHideMapPins(this.viewModel, this.promise);
                return;
            case 1:
                MapEVChargingViewModel.dispatchDeselectMapPin(this.viewModel, this.promise);
                return;
            default:
                MapEVChargingViewModel.dispatchShowMapPins(this.viewModel, this.promise);
                return;
        }
    }
}
