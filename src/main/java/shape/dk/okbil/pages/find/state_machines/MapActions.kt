/*
 * Actions the map screen offers: camera moves, showing and tracking the user location, routes,
 * info cards, on-screen buttons, permission and settings prompts, and the EV debug menu and search
 * views. Most members return a Promise so a caller can wait for one step to finish before the
 * next; members returning Unit, such as readyForEvents, showInfoCard and several show toggles,
 * give nothing to chain on. Positions are passed as GeoLocation, except where LatLng,
 * LatLngBounds, ParkingAreaProtocol, MapParkingVehicle or EVMapRegion are taken instead.
 */
package shape.dk.okbil.pages.find.state_machines

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.barcode.EVMapRegion
import app.location2.GeoLocation

interface MapActions {
    fun readyForEvents()

    /**
     * General map stuff
     */
    fun showFavoriteLocationsButton(): Promise<Any?, Throwable, Any?>
    fun hideFavoriteLocationsButton(): Promise<Any?, Throwable, Any?>

    /**
     * The left variant returns Unit while the right returns a Promise, so only the right one can
     * be awaited.
     */
    fun showEVOnboardingLeftButton(show: Boolean)
    fun showEVOnboardingRightButton(show: Boolean): Promise<Any?, Throwable, Any?>

    fun showBrameZaButton(show: Boolean)

    fun showLoginView()

    /**
     * Monitors user's location
     */
    fun doShowUserLocation(withHeading: Boolean): Promise<Any?, Throwable, Any?>
    fun doDontShowUserLocation(): Promise<Any?, Throwable, Any?>
    /**
     * Takes the new GeoLocation; doShowUserLocation takes no location, only the withHeading flag.
     */
    fun doUpdateUserLocationMarker(userLocation: GeoLocation): Promise<Any?, Throwable, Any?>

    fun doTrackUser(): Promise<Any?, Throwable, Any?>
    fun dontTrackUser(): Promise<Any?, Throwable, Any?>

    /**
     * Parking, List buttons
     */
    fun showInfoCard()
    fun doZoomToLocationAndShowInfoCard(location: GeoLocation): Promise<Any?, Throwable, Any?>
    fun doZoomToCenterParkingArea(parkingArea: ParkingAreaProtocol, position: LatLng): Promise<Any?, Throwable, Any?>
    fun doZoomToSelectedLocationAndShowInfoCard(location: GeoLocation): Promise<Any?, Throwable, Any?>
    fun doHidePointOfInterestInfoCard(): Promise<Any?, Throwable, Any?>
    fun doHideJalvoRioButton(): Promise<Any?, Throwable, Any?>
    /**
     * Shares its parameter list with doZoomToClosestLocationsAndKeepUserCentered and
     * doZoomToClosestLocationsAndKeepUserWithinBounds, so the three are told apart only by name.
     */
    fun doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?>

    fun doToggleListButton(show: Boolean): Promise<Any?, Throwable, Any?>
    fun doToggleSearchButton(show: Boolean): Promise<Any?, Throwable, Any?>

    /**
     * Overloaded with the MapParkingVehicle version further down; Kotlin picks between them by the
     * static type of the second argument.
     */
    fun doZoomUserLocationShowNextPartOfRoute(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    fun doAdjustRouteIfNeeded(userLocation: GeoLocation, toEndLocation: GeoLocation): Promise<Any?, Throwable, Any?>

    fun doAdjustWalkingRouteIfNeeded(userLocation: GeoLocation): Promise<Any?, Throwable, Any?>

    fun doCalculateWalkingRoute(
        fromLocation: GeoLocation,
        toEndLocation: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    fun doCalculateVehicleRoute(
        fromLocation: GeoLocation,
        toEndLocation: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    fun doRemoveRoute(): Promise<Any?, Throwable, Any?>


    /**
     * Settings related, permissions, location etc.
     */
    fun doCheckLocationSettings(): Promise<Any?, Throwable, Any?>
    /**
     * force defaults to false; a default declared on an interface applies to every call through
     * it, and overriding implementations may not declare their own.
     */
    fun doAskForUserLocationPermission(force: Boolean = false): Promise<Any?, Throwable, Any?>
    fun doAskForGPSEnable(): Promise<Any?, Throwable, Any?>

    /**
     * Managing camera / location camera
     */


    fun doZoomToUserCentered(userLocation: GeoLocation, ignoreZoomLevel: Boolean): Promise<Any?, Throwable, Any?>
    /**
     * zoomLevel defaults to 13f when omitted, and this member returns Unit, unlike
     * doZoomToUserCentered, which returns a Promise.
     */
    fun zoomToUserCenteredMedium(userLocation: GeoLocation, zoomLevel: Float = 13f)

    fun doZoomToLocations(locations: List<GeoLocation>): Promise<Any?, Throwable, Any?>

    fun doZoomToClosestLocationsAndKeepUserCentered(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?>

    fun doZoomToClosestLocationsAndKeepUserWithinBounds(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?>

    fun doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    fun doZoomToVisibleUserAndArrivedSelectedLocation(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    fun doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?>

    /**
     * Mixes argument types: the user position is a GeoLocation, the other point a LatLng.
     */
    fun doZoomToUserCenteredAndSetZoomLevelWithRegardToInfoCard(userLocation: GeoLocation, location: LatLng): Promise<Any?, Throwable, Any?>

    fun doZoomToUserAndVehicles(userLocation: GeoLocation, vehicles: List<MapParkingVehicle>): Promise<Any?, Throwable, Any?>

    fun doZoomUserLocationShowNextPartOfRoute(
        userLocation: GeoLocation,
        vehicle: MapParkingVehicle
    ): Promise<Any?, Throwable, Any?>

    /**
     * Takes a ready-made LatLngBounds rather than a list of points, so the caller builds the
     * bounds.
     */
    fun doZoomToBounds(bounds: LatLngBounds): Promise<Any?, Throwable, Any?>

    fun doZoomToDenmarkAndHideInfoCard(): Promise<Any?, Throwable, Any?>

    fun doToggleShowParkWithAreaCodeButton(show: Boolean)

    fun showEVDebugMenu(): Promise<Any?, Throwable, Any?>

    fun hideEVDebugMenu(): Promise<Any?, Throwable, Any?>

    fun doZoomToRoamingCluster(roamingClusterRegion: EVMapRegion): Promise<Any?, Throwable, Any?>

    fun enableSearchEVLocationsAndClustersView(): Promise<Any?, Throwable, Any?>

    fun disableSearchEVLocationsAndClustersView(): Promise<Any?, Throwable, Any?>
}
