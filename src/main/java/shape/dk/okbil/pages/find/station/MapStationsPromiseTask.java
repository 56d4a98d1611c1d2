/*
 * Defers selecting or deselecting one station's map pin until run, carrying the view model, the
 * Promise and the station as a Runnable.
 */
package shape.dk.okbil.pages.find.station;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okstationskit.entities.StationProtocol;

public final class MapStationsPromiseTask implements Runnable {
    public final int selector;
    public final MapStationsViewModel viewModel;
    public final Promise promise;
    public final StationProtocol station;

    /**
     * The two constructors differ only in parameter order. Promise before station sets selector 1
     * (deselect), and station before promise sets selector 0 (select), so swapping the arguments
     * at a call site changes which action runs.
     */
    public MapStationsPromiseTask(MapStationsViewModel viewModel, Promise promise, StationProtocol station) {
        this.selector = 1;
        this.viewModel = viewModel;
        this.promise = promise;
        this.station = station;
    }

    public MapStationsPromiseTask(MapStationsViewModel viewModel, StationProtocol station, Promise promise) {
        this.selector = 0;
        this.viewModel = viewModel;
        this.station = station;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                MapStationsViewModel.postSelectMapPin(this.viewModel, this.promise, this.station);
                return;
            default:
                MapStationsViewModel.postDeselectMapPin(this.viewModel, this.promise, this.station);
                return;
        }
    }
}
