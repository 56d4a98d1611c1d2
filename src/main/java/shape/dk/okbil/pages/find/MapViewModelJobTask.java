/*
 * Defers a MapViewModel action that needs two locations, as a Runnable. run() picks one of four
 * handlers by kind and passes the two locations, the view model and the Promise in that order.
 * Three handlers zoom so that the user and a selected, centered or arrived-at location are
 * visible; the fourth adjusts a route.
 */
package shape.dk.okbil.pages.find;

import app.location2.GeoLocation;

import dk.brarono.componentkit3.Promise;

public final class MapViewModelJobTask implements Runnable {
    public final GeoLocation first;
    public final int kind;
    public final MapViewModel model;
    public final Promise promise;
    public final GeoLocation second;

    /**
     * General constructor with the view model first; the given kind selects the case.
     */
    public MapViewModelJobTask(MapViewModel mapViewModel, GeoLocation geoLocation, GeoLocation geoLocation2, Promise promise, int i) {
        this.kind = i;
        this.model = mapViewModel;
        this.first = geoLocation;
        this.second = geoLocation2;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MapViewModel.runZoomToVisibleUserCenteredAndSelectedLocation(this.first, this.second, this.model, this.promise);
                return;
            case 1:
                MapViewModel.runZoomToVisibleUserAndSelectedLocation(this.first, this.second, this.model, this.promise);
                return;
            case 2:
                MapViewModel.runAdjustRouteIfNeeded(this.first, this.second, this.model, this.promise);
                return;
            default:
                MapViewModel.runZoomToVisibleUserAndArrivedLocation(this.first, this.second, this.model, this.promise);
                return;
        }
    }

    /**
     * Location-first constructor that fixes kind 3, the arrived-location zoom. Kinds above 3 reach
     * the same branch.
     */
    public MapViewModelJobTask(GeoLocation geoLocation, GeoLocation geoLocation2, MapViewModel mapViewModel, Promise promise) {
        this.kind = 3;
        this.first = geoLocation;
        this.second = geoLocation2;
        this.model = mapViewModel;
        this.promise = promise;
    }
}
