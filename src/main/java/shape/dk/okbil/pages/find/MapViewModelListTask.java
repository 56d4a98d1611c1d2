/*
 * Defers a MapViewModel zoom that combines one location with a list, as a Runnable. run() picks
 * one of four handlers by kind, each receiving the location, the list, the view model and the
 * Promise. The handlers cover the user with vehicles, and the closest locations with the info card
 * hidden, within bounds, or with the user kept centered.
 */
package shape.dk.okbil.pages.find;

import app.location2.GeoLocation;

import dk.brarono.componentkit3.Promise;

import java.util.List;

public final class MapViewModelListTask implements Runnable {
    public final GeoLocation first;
    public final int kind;
    public final List list;
    public final MapViewModel model;
    public final Promise promise;

    /**
     * Location-first constructor that sets kind 0, the user-and-vehicles zoom.
     */
    public MapViewModelListTask(GeoLocation geoLocation, List list, MapViewModel mapViewModel, Promise promise) {
        this.kind = 0;
        this.first = geoLocation;
        this.list = list;
        this.model = mapViewModel;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MapViewModel.runZoomToUserAndVehicles(this.first, this.list, this.model, this.promise);
                return;
            case 1:
                MapViewModel.runZoomToClosestLocationsAndHideInfoCard(this.first, this.list, this.model, this.promise);
                return;
            case 2:
                MapViewModel.runZoomToClosestLocationsWithinBounds(this.first, this.list, this.model, this.promise);
                return;
            default:
                MapViewModel.runZoomToClosestLocationsAndKeepUserCentered(this.first, this.list, this.model, this.promise);
                return;
        }
    }

    /**
     * Constructor for any kind. Values of 3 and above, and negatives, all reach the user-centered
     * case.
     */
    public MapViewModelListTask(MapViewModel mapViewModel, GeoLocation geoLocation, List list, Promise promise, int i) {
        this.kind = i;
        this.model = mapViewModel;
        this.first = geoLocation;
        this.list = list;
        this.promise = promise;
    }
}
