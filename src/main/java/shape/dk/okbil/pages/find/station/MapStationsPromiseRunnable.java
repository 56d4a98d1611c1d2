/*
 * Packages a deferred hide or show of the map pins as a Runnable. It holds the view model and the
 * Promise until run passes both to the static handler that the selector chooses.
 */
package shape.dk.okbil.pages.find.station;

import dk.brarono.componentkit3.Promise;

public final class MapStationsPromiseRunnable implements Runnable {
    public final int selector;
    public final MapStationsViewModel viewModel;
    public final Promise promise;

    public MapStationsPromiseRunnable(MapStationsViewModel viewModel, Promise promise, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only selector 0 hides the pins; every other value shows them.
        switch (this.selector) {
            case 0:
                MapStationsViewModel.postHideMapPins(this.viewModel, this.promise);
                return;
            default:
                MapStationsViewModel.postShowMapPins(this.viewModel, this.promise);
                return;
        }
    }
}
