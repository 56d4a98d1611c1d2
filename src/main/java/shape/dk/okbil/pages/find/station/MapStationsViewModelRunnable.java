/*
 * Schedules one of three parameterless MapStationsViewModel actions as a Runnable: posting the
 * station-loading error, creating a route to the nearest fuel station, or posting the map-ready
 * state.
 */
package shape.dk.okbil.pages.find.station;

public final class MapStationsViewModelRunnable implements Runnable {
    public final int selector;
    public final MapStationsViewModel viewModel;

    public MapStationsViewModelRunnable(MapStationsViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only selectors 0 and 1 are matched explicitly; every other value posts the map-ready
        // state.
        switch (this.selector) {
            case 0:
                MapStationsViewModel.postErrorLoadingStations(this.viewModel);
                return;
            case 1:
                MapStationsViewModel.postCreateRouteToNearestFuelStation(this.viewModel);
                return;
            default:
                MapStationsViewModel.postMapReadyState(this.viewModel);
                return;
        }
    }
}
