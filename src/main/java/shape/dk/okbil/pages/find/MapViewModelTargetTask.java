/*
 * Defers a MapViewModel action that takes one location, as a Runnable. run() passes the location,
 * the view model and the Promise to one of five handlers chosen by kind. They adjust the walking
 * route, update the user location marker, zoom and show an info card for a location or the
 * selected location, or zoom to the user while showing the next part of the route.
 */
package shape.dk.okbil.pages.find;

import app.location2.GeoLocation;

import dk.brarono.componentkit3.Promise;

public final class MapViewModelTargetTask implements Runnable {
    public final GeoLocation first;
    public final int kind;
    public final MapViewModel model;
    public final Promise promise;

    /**
     * General constructor. Kinds of 4 and above, and negatives, all reach the selected-location
     * zoom.
     */
    public MapViewModelTargetTask(MapViewModel mapViewModel, GeoLocation geoLocation, Promise promise, int i) {
        this.kind = i;
        this.model = mapViewModel;
        this.first = geoLocation;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MapViewModel.runAdjustWalkingRouteIfNeeded(this.first, this.model, this.promise);
                return;
            case 1:
                MapViewModel.runUpdateUserLocationMarker(this.first, this.model, this.promise);
                return;
            case 2:
                MapViewModel.runZoomToLocationAndShowInfoCard(this.first, this.model, this.promise);
                return;
            case 3:
                MapViewModel.runZoomUserLocationShowNextPartOfRouteWithExtra(this.first, this.model, this.promise);
                return;
            default:
                MapViewModel.runZoomToSelectedLocationAndShowInfoCard(this.first, this.model, this.promise);
                return;
        }
    }

    /**
     * Location-first constructor that fixes kind 1, the user location marker update.
     */
    public MapViewModelTargetTask(GeoLocation geoLocation, MapViewModel mapViewModel, Promise promise) {
        this.kind = 1;
        this.first = geoLocation;
        this.model = mapViewModel;
        this.promise = promise;
    }
}
