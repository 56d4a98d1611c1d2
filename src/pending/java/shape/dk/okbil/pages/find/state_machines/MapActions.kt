package shape.dk.okbil.pages.find.state_machines

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.barcode.EVMapRegion
import app.location2.GeoLocation

/**
 * Most calls return a Promise to chain on; the Unit-returning ones give callers nothing to wait
 * for.
 */
interface MapActions {
    fun readyForEvents()

    /**
     * General map stuff
     */
    fun showFavoriteLocationsButton(): Promise
    fun hideFavoriteLocationsButton(): Promise

    /**
     * Unlike the right button, the left one returns no Promise, so its completion cannot be
     * awaited.
     */
    fun showEVOnboardingLeftButton(show: Boolean)
    fun showEVOnboardingRightButton(show: Boolean): Promise

    fun showBrameZaButton(show: Boolean)

    fun showLoginView()

    /**
     * Monitors user's location
     */
    fun doShowUserLocation(withHeading: Boolean): Promise
    fun doDontShowUserLocation(): Promise
    fun doUpdateUserLocationMarker(userLocation: GeoLocation): Promise

    fun doTrackUser(): Promise
    fun dontTrackUser(): Promise

    /**
     * Parking, List buttons
     */
    fun showInfoCard()
    fun doZoomToLocationAndShowInfoCard(location: GeoLocation): Promise
    fun doZoomToCenterParkingArea(parkingArea: ParkingAreaProtocol, position: LatLng): Promise
    fun doZoomToSelectedLocationAndShowInfoCard(location: GeoLocation): Promise
    fun doHidePointOfInterestInfoCard(): Promise
    fun doHideJalvoRioButton(): Promise
    fun doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise

    fun doToggleListButton(show: Boolean): Promise
    fun doToggleSearchButton(show: Boolean): Promise

    /**
     * Overloaded by the vehicle variant below; which one runs depends on passing a GeoLocation or
     * a MapParkingVehicle.
     */
    fun doZoomUserLocationShowNextPartOfRoute(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise

    fun doAdjustRouteIfNeeded(userLocation: GeoLocation, toEndLocation: GeoLocation): Promise

    fun doAdjustWalkingRouteIfNeeded(userLocation: GeoLocation): Promise

    fun doCalculateWalkingRoute(
        fromLocation: GeoLocation,
        toEndLocation: GeoLocation
    ): Promise

    fun doCalculateVehicleRoute(
        fromLocation: GeoLocation,
        toEndLocation: GeoLocation
    ): Promise

    fun doRemoveRoute(): Promise


    /**
     * Settings related, permissions, location etc.
     */
    fun doCheckLocationSettings(): Promise
    /**
     * force defaults to false, so callers that omit it get the unforced request.
     */
    fun doAskForUserLocationPermission(force: Boolean = false): Promise
    fun doAskForGPSEnable(): Promise

    /**
     * Managing camera / location camera
     */


    fun doZoomToUserCentered(userLocation: GeoLocation, ignoreZoomLevel: Boolean): Promise
    /**
     * zoomLevel defaults to 13f when omitted; returns nothing, unlike doZoomToUserCentered.
     */
    fun zoomToUserCenteredMedium(userLocation: GeoLocation, zoomLevel: Float = 13f)

    /**
     * Takes only the locations; no user position is passed here.
     */
    fun doZoomToLocations(locations: List<GeoLocation>): Promise

    fun doZoomToClosestLocationsAndKeepUserCentered(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise

    fun doZoomToClosestLocationsAndKeepUserWithinBounds(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise

    fun doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise

    fun doZoomToVisibleUserAndArrivedSelectedLocation(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise

    fun doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise

    /**
     * Takes the target as a LatLng, not a GeoLocation like its neighbours.
     */
    fun doZoomToUserCenteredAndSetZoomLevelWithRegardToInfoCard(userLocation: GeoLocation, location: LatLng): Promise

    fun doZoomToUserAndVehicles(userLocation: GeoLocation, vehicles: List<MapParkingVehicle>): Promise

    /**
     * Vehicle overload of the route zoom above.
     */
    fun doZoomUserLocationShowNextPartOfRoute(
        userLocation: GeoLocation,
        vehicle: MapParkingVehicle
    ): Promise

    fun doZoomToBounds(bounds: LatLngBounds): Promise

    fun doZoomToDenmarkAndHideInfoCard(): Promise

    fun doToggleShowParkWithAreaCodeButton(show: Boolean)

    fun showEVDebugMenu(): Promise

    fun hideEVDebugMenu(): Promise

    fun doZoomToRoamingCluster(roamingClusterRegion: EVMapRegion): Promise

    fun enableSearchEVLocationsAndClustersView(): Promise

    fun disableSearchEVLocationsAndClustersView(): Promise
}
