/*
 * Defers a MapViewModel action that needs only the view model and a Promise, as a Runnable. run()
 * maps each kind from 0 to 11 to one handler, and any other kind hides the EV debug menu. The
 * actions show or hide user location, start or stop tracking, enable or disable EV search and
 * clusters, show or hide the EV debug menu, hide the EV onboarding button, favorites button or
 * point-of-interest card, remove the route, or zoom to Denmark.
 */
package shape.dk.okbil.pages.find;

import dk.brarono.componentkit3.Promise;

public final class MapViewModelPromiseTask implements Runnable {
    public final int kind;
    public final MapViewModel model;
    public final Promise promise;

    public MapViewModelPromiseTask(MapViewModel mapViewModel, Promise promise, int i) {
        this.kind = i;
        this.model = mapViewModel;
        this.promise = promise;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // There is no explicit case 12: that value, anything above 11 and any negative kind all
        // hide the EV debug menu.
        switch (this.kind) {
            case 0:
                MapViewModel.runDontShowUserLocation(this.model, this.promise);
                return;
            case 1:
                MapViewModel.runTrackUser(this.model, this.promise);
                return;
            case 2:
                MapViewModel.runShowEVDebugMenu(this.model, this.promise);
                return;
            case 3:
                MapViewModel.runDontTrackUser(this.model, this.promise);
                return;
            case 4:
                MapViewModel.runEnableSearchEVLocationsAndClustersView(this.model, this.promise);
                return;
            case 5:
                MapViewModel.runRemoveRoute(this.model, this.promise);
                return;
            case 6:
                MapViewModel.runDisableSearchEVLocationsAndClustersView(this.model, this.promise);
                return;
            case 7:
                MapViewModel.runShowUserLocation(this.model, this.promise);
                return;
            case 8:
                MapViewModel.runHideFavoriteLocationsButton(this.model, this.promise);
                return;
            case 9:
                MapViewModel.runHidePointOfInterestInfoCard(this.model, this.promise);
                return;
            case 10:
                MapViewModel.runZoomToDenmarkAndHideInfoCard(this.model, this.promise);
                return;
            case 11:
                MapViewModel.runHideEVOnboardingRightButton(this.model, this.promise);
                return;
            default:
                MapViewModel.runHideEVDebugMenu(this.model, this.promise);
                return;
        }
    }
}
