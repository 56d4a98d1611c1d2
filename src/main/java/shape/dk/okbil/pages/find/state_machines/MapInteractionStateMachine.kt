/*
 * Routes map events for the find page to one of three child state machines (stations, parking and
 * EV charging) according to the current map mode, and holds the location, GPS, tracking and
 * activity state they share. Most handlers do their work inside an async block, check mapModeState
 * and forward only to the child that owns the active mode, while some data updates (station lists,
 * parking areas, charging locations) are stored on a child whatever the mode. Switching mode
 * disables the children that may be active, records the new mode and then enables the new child.
 * The setters of locationPermissionState, gpsState and userLocationAvailability recompute one
 * combined availability flag, and the tracksUserState setter sends track or stop-tracking commands
 * to the map actions listener. The children are configured in init with the listeners, this object
 * as their state delegate, and the component's dispatcher.
 */
package shape.dk.okbil.pages.find.state_machines

import com.google.android.gms.internal.mlkit_vision_barcode.vd

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import app.location2.GeoLocation

import app.logging2.Logger2

import pointofinterest.PointOfInterestCardModeComponentProtocol

import app.barcode.EVLocationCluster

import app.evcharging.model.BoundingBox

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol
import shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol
import shape.dk.okbil.pages.find.state_machines.child_state_machines.EVChargingMapInteractionStateMachine
import shape.dk.okbil.pages.find.state_machines.child_state_machines.OKStationMapInteractionStateMachine
import shape.dk.okbil.pages.find.state_machines.child_state_machines.ParkingMapInteractionStateMachine

/**
 * Implements MapEvents as the entry point for map events, and
 * MapInteractionStateMachineStateDelegate so the same object can be handed to each child as the
 * holder of the shared state properties declared further down.
 */
class MapInteractionStateMachine(
    mapActionsListener: MapActions,
    parkingActionsListener: ParkingActions,
    stationsActionsListener: StationsActions,
    evChargingActionsListener: EVChargingActions,
    parkingPinStateComponent: ParkingPinStateComponentProtocol,
    parkingSessionsComponent: ParkingSessionsComponentProtocol,
    pointOfInterestCardModeComponent: PointOfInterestCardModeComponentProtocol,
    chargingLocationMapSelectionStateComponent: EVChargingLocationMapSelectionStateComponentProtocol,
    stationMapSelectionStateComponent: OKStationMapSelectionStateComponentProtocol,
    evChargingMapComponent: EVChargingMapComponentProtocol,
    roamingAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol
) : Component(), MapEvents, MapInteractionStateMachineStateDelegate {

    /**
     * Starts at initial, where mode-dependent handlers only log or do nothing; the first
     * stationModeEnabled, parkingModeEnabled or evChargingModeEnabled call replaces it and
     * disables the other two children.
     */
    private var mapModeState: MapModeState = MapModeState.initial
    private val mapActionsListener = mapActionsListener
    /**
     * The same instance is also passed to the EV charging child below.
     */
    val roamingAvailabilityComponent = roamingAvailabilityComponent

    /**
     * The stations child shares pointOfInterestCardModeComponent with the EV charging child, so
     * both work against one card mode.
     */
    private val stationStateMachine = OKStationMapInteractionStateMachine(
        stationMapSelectionStateComponent, pointOfInterestCardModeComponent
    )
    /**
     * The parking child gets the parking pin state and parking sessions components, which no other
     * child receives.
     */
    private val parkingStateMachine = ParkingMapInteractionStateMachine(
        parkingPinStateComponent, parkingSessionsComponent
    )
    /**
     * The EV charging child gets its selection state, the shared card mode component, the charging
     * map component and the roaming availability component.
     */
    private val evChargingStateMachine = EVChargingMapInteractionStateMachine(
        chargingLocationMapSelectionStateComponent, pointOfInterestCardModeComponent,
        evChargingMapComponent, roamingAvailabilityComponent,
    )

    /**
     * Defaults to granted, which init reads to decide whether to show the user location. The
     * setter has no equality guard, so the combined flag is recomputed on every write; handlers
     * such as locationPermissionDenied do the duplicate check themselves.
     */
    override var locationPermissionState: LocationPermissionState = LocationPermissionState.granted
        set(value) {
            Logger2.v("MapInteractionState [LocationPermissionState] $field -> $value")
            field = value

            // The combined flag is available only when all three inputs are. For example, granted
            // permission with GPS available but userLocationAvailability still unavailable yields
            // unavailable.
            if (userLocationAvailability is UserLocationAvailability.available &&
                value is LocationPermissionState.granted &&
                gpsState is GPSState.available
            ) {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            } else {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            }
        }

    init {
        // Each child must be configured before events reach it; it gets the shared map actions
        // listener, its own mode listener, this object as its state delegate and the dispatcher.
        stationStateMachine.configure(mapActionsListener, stationsActionsListener, this, dispatcher)
        parkingStateMachine.configure(
            mapActionsListener,
            parkingActionsListener,
            this,
            dispatcher
        )
        evChargingStateMachine.configure(
            mapActionsListener,
            evChargingActionsListener,
            this,
            dispatcher
        )
        // With the default granted permission this asks the map to show the user location, passing
        // false; the denied branch hides it instead.
        async {
            when (locationPermissionState) {
                is LocationPermissionState.denied -> {
                    mapActionsListener.doDontShowUserLocation().waitForResult()
                }
                is LocationPermissionState.granted -> {
                    mapActionsListener.doShowUserLocation(false).waitForResult()
                }
            }
        }
    }

    // Replaces each current location with the updated one sharing its location id, if any.
    private fun update(
        current: List<EVChargingLocation>,
        locations: List<EVChargingLocation>
    ): List<EVChargingLocation> {
        // For each old entry it scans the whole new list, so the cost is old size times new size.
        // A new entry whose id matches none in current is dropped, and if locations holds
        // duplicate ids the first match wins. Example: current [A1, B1] and locations [B2, C2]
        // give [A1, B2].
        return current.map { old ->
            locations.find { new ->
                old.locationId == new.locationId
            } ?: old
        }
    }

    /**
     * Station arrival and departure, deselection and selection changes go to the stations child
     * whatever the current mode.
     */
    override fun arrivedAtStation(station: StationProtocol) {
        Logger2.v("")
        async {
            stationStateMachine.arrivedAtStation(station)
        }
    }

    /**
     * Ignored outside EV charging mode.
     */
    override fun deselectEVChargingLocation() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    evChargingStateMachine.deselectEVChargingLocation()
                }
                else -> Unit
            }
        }
    }

    override fun deselectStation() {
        Logger2.v("")
        async {
            stationStateMachine.deselectStation()
        }
    }

    /**
     * Forwarded only in parking mode.
     */
    override fun deselectedParkingAreaPoint() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.deselectedParkingAreaPoint()
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns early when tracking is already off, so repeated calls send no second map command.
     * Otherwise the tracksUserState setter sends dontTrackUser to the map actions listener, and
     * then the active child is told.
     */
    override fun dontTrackUser() {
        Logger2.v("")
        async {
            if (tracksUserState is TracksUserState.dontTrackUser) {
                return@async
            }

            tracksUserState = TracksUserState.dontTrackUser

            when (mapModeState) {
                MapModeState.stations -> {
                    stationStateMachine.dontTrackUser()
                }
                MapModeState.parking -> {
                    parkingStateMachine.dontTrackUser()
                }
                MapModeState.evCharging -> {
                    evChargingStateMachine.dontTrackUser()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in dontTrackUser")
                }
            }
        }
    }

    /**
     * Disables only the children that could be active: both stations and parking from initial, or
     * just the current one from stations or parking. Example: parking followed by
     * evChargingModeEnabled disables parking, sets evCharging and enables the EV child.
     */
    override fun evChargingModeEnabled() {
        Logger2.v("")
        async {
            when (mapModeState) {
                MapModeState.initial -> {
                    stationStateMachine.disable()
                    parkingStateMachine.disable()
                }
                MapModeState.stations -> {
                    stationStateMachine.disable()
                }
                MapModeState.parking -> {
                    parkingStateMachine.disable()
                }
                MapModeState.evCharging -> {
                    // already enabled
                    return@async
                }
            }

            // The mode is recorded before the EV child is enabled.
            mapModeState = MapModeState.evCharging
            evChargingStateMachine.enable()
        }
    }

    /**
     * The early return keeps children from being told twice. Setting gpsState recomputes the
     * combined availability flag before the active child is notified.
     */
    override fun gpsDisabled() {
        Logger2.v("")
        async {
            if (gpsState == GPSState.unavailable) {
                return@async
            }
            gpsState = GPSState.unavailable

            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.gpsDisabled()
                }
                MapModeState.stations -> {
                    stationStateMachine.gpsDisabled()
                }
                MapModeState.parking -> {
                    parkingStateMachine.gpsDisabled()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * Mirrors gpsDisabled: it guards against repeats, recomputes the combined flag through the
     * setter, then notifies the active child.
     */
    override fun gpsEnabled() {
        Logger2.v("")
        async {
            if (gpsState == GPSState.available) {
                return@async
            }
            gpsState = GPSState.available

            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.gpsEnabled()
                }
                MapModeState.stations -> {
                    stationStateMachine.gpsEnabled()
                }
                MapModeState.parking -> {
                    parkingStateMachine.gpsEnabled()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * Forwarded only in parking mode.
     */
    override fun handleFilteredParkingAreaSearchSelection(parkingAreaPolygon: ParkingAreaPolygon) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.handleFilteredParkingAreaSearchSelection(parkingAreaPolygon)
                }
                else -> Unit
            }
        }
    }

    /**
     * Unlike the other handlers, this calls the EV child directly, without async and without a
     * mode check, so it acts even when EV charging mode is not active.
     */
    override fun initStateForEVMap() {
        evChargingStateMachine.initStateForEVMap()
    }

    override fun leftStation() {
        Logger2.v("")
        async {
            stationStateMachine.leftStation()
        }
    }

    /**
     * In EV charging mode the state is still updated, but the EV child gets no call, unlike
     * locationPermissionGranted, which does notify it.
     */
    override fun locationPermissionDenied() {
        Logger2.v("")
        async {
            if (locationPermissionState is LocationPermissionState.denied) {
                return@async
            }
            locationPermissionState = LocationPermissionState.denied

            when (mapModeState) {
                MapModeState.stations -> {
                    stationStateMachine.locationPermissionDenied()
                }
                MapModeState.parking -> {
                    parkingStateMachine.locationPermissionDenied()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
                MapModeState.evCharging -> Unit
            }
        }
    }

    /**
     * Guards against repeats, recomputes the combined flag through the setter, then notifies the
     * active child, including the EV child.
     */
    override fun locationPermissionGranted() {
        Logger2.v("")
        async {
            if (locationPermissionState is LocationPermissionState.granted) {
                return@async
            }
            locationPermissionState = LocationPermissionState.granted

            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.locationPermissionGranted()
                }
                MapModeState.stations -> {
                    stationStateMachine.locationPermissionGranted()
                }
                MapModeState.parking -> {
                    parkingStateMachine.locationPermissionGranted()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * Acts only in EV charging mode and writes no log line, unlike the other handlers.
     */
    override fun mapVisibilityUpdated(
        boundingBox: BoundingBox,
        userTriggered: Boolean
    ) {
        async {
            if (mapModeState == MapModeState.evCharging) {
                // Counts as user-triggered when the user moved the map or the map is following the
                // user. With userTriggered false, trackUser gives true and dontTrackUser gives
                // false.
                val wasUserTriggered = userTriggered || tracksUserState != TracksUserState.dontTrackUser
                evChargingStateMachine.mapVisibilityChanged(
                    boundingBox,
                    wasUserTriggered
                )
            }
        }
    }

    /**
     * Zoom threshold changes matter only to the parking child; other modes drop them.
     */
    override fun mapZoomedAboveThreshold() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.mapZoomedAboveThreshold()
                }
                else -> Unit
            }
        }
    }

    override fun mapZoomedBelowThreshold() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.mapZoomedBelowThreshold()
                }
                else -> Unit
            }
        }
    }

    /**
     * Forwarded only in parking mode.
     */
    override fun movingParkingPin() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.movingParkingPin()
                }
                else -> Unit
            }
        }
    }

    /**
     * Takes both the locations and their clusters; isUpdate chooses between merging into and
     * replacing the stored list.
     */
    override fun newEVChargingLocationsAndClustersList(
        evChargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean

    ) {
        Logger2.v("")
        async {
            // Stored on the EV child in every mode, so its list stays current while another mode
            // is active. With isUpdate the stored list is merged by update; otherwise it is
            // replaced.
            evChargingStateMachine.chargingLocations =
                if (isUpdate) update(
                    evChargingStateMachine.chargingLocations,
                    evChargingLocations
                ) else evChargingLocations
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    // The child receives the raw incoming locations and the isUpdate flag, not the
                    // merged list built above.
                    evChargingStateMachine.newEVChargingLocationsAndClustersList(
                        evChargingLocations, clusters, isUpdate
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Dropped outside EV mode; unlike charging locations, nothing is stored for later.
     */
    override fun newRennoFenChargingStations(rennoFenStations: List<RennoFenStation>) {
        async {
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    evChargingStateMachine.newRennoFenChargingStations(rennoFenStations)
                }
                else -> Unit
            }
        }
    }

    override fun newStationList(
        stations: java.util.ArrayList<StationProtocol>,
        filter: StationFacility
    ) {
        Logger2.v("")
        async {
            // Stored on the stations child in every mode, but forwarded with its filter only in
            // station mode.
            stationStateMachine.setStations(stations)
            when (mapModeState) {
                is MapModeState.stations -> {
                    stationStateMachine.newStationList(stations, filter)
                }
                else -> Unit
            }
        }
    }

    /**
     * Only the parking child is disabled here.
     */
    override fun onDestroy() {
        Logger2.v("")
        async {
            parkingStateMachine.disable()
        }
    }

    /**
     * Wraps the parking child's answer in a promise completed with success; it does not check the
     * mode.
     */
    override fun parkingMapPinStateIsOutside(): Promise<Boolean, Throwable, Any?> {
        Logger2.v("")
        return promiseAsync<Boolean, Throwable, Any?> {
            success(parkingStateMachine.parkingMapPinStateIsOutside())
        }
    }

    /**
     * Disables only the children that could be active: stations and EV charging from initial, or
     * just the current one otherwise. It returns early when parking is already on.
     */
    override fun parkingModeEnabled() {
        Logger2.v("")
        async {
            when (mapModeState) {
                MapModeState.initial -> {
                    stationStateMachine.disable()
                    evChargingStateMachine.disable()
                }
                MapModeState.stations -> {
                    stationStateMachine.disable()
                }
                MapModeState.parking -> {
                    // already enabled
                    return@async
                }
                MapModeState.evCharging -> {
                    evChargingStateMachine.disable()
                }
            }

            mapModeState = MapModeState.parking
            parkingStateMachine.enable()
        }
    }

    /**
     * Pin placement events reach the parking child only in parking mode.
     */
    override fun placedParkingPinIn(parkingAreas: List<ParkingAreaProtocol>) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.placedParkingPinIn(parkingAreas)
                }
                else -> Unit
            }
        }
    }

    override fun placedParkingPinOutsideParkingArea() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.placedParkingPinOutsideParkingArea()
                }
                else -> Unit
            }
        }
    }

    /**
     * Forwarded only in parking mode.
     */
    override fun removeRouteToParkedVehicle() {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.removeRouteToParkedVehicle()
                }
                else -> Unit
            }
        }
    }

    /**
     * Resets only the active child; in initial it just logs.
     */
    override fun resetMap() {
        Logger2.v("")
        async {
            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.resetMap()
                }
                MapModeState.stations -> {
                    stationStateMachine.resetMap()
                }
                MapModeState.parking -> {
                    parkingStateMachine.resetMap()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * Stops tracking first in any mode, then forwards the cluster locations only in EV mode.
     * dontTrackUser schedules its own async block rather than running inline.
     */
    override fun selectedCluster(locations: List<GeoLocation>) {
        async {
            dontTrackUser()
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    evChargingStateMachine.selectedCluster(locations)
                }
                else -> Unit
            }
        }
    }

    /**
     * Forwarded only in EV charging mode.
     */
    override fun selectedEVMarkerItemChanged(evMarkerItem: EVMarkerItem) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    evChargingStateMachine.selectedEVMarkerItemChanged(evMarkerItem)
                }
                else -> Unit
            }
        }
    }

    /**
     * Like selectedCluster, this stops tracking in any mode before forwarding in EV mode.
     */
    override fun selectedHomeChargerMarker(locations: List<GeoLocation>) {
        async {
            dontTrackUser()
            when (mapModeState) {
                is MapModeState.evCharging -> {
                    evChargingStateMachine.selectedHomeChargerMarker(locations)
                }
                else -> Unit
            }
        }
    }

    override fun selectedStationChanged(newStation: StationProtocol) {
        Logger2.v("")
        async {
            stationStateMachine.selectedStationChanged(newStation)
        }
    }

    /**
     * Returns early when already tracking. Otherwise the tracksUserState setter sends doTrackUser
     * to the map actions listener, and the active child is told.
     */
    override fun trackUser() {
        Logger2.v("")
        async {
            if (tracksUserState is TracksUserState.trackUser) {
                return@async
            }

            tracksUserState = TracksUserState.trackUser

            when (mapModeState) {
                MapModeState.stations -> {
                    stationStateMachine.trackUser()
                }
                MapModeState.parking -> {
                    parkingStateMachine.trackUser()
                }
                MapModeState.evCharging -> {
                    evChargingStateMachine.trackUser()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in trackUser")
                }
            }
        }
    }

    /**
     * Refreshes stations and converts both platform values into state; any permission other than
     * granted counts as denied. Each assignment recomputes the combined flag, and unlike
     * locationPermissionGranted or gpsEnabled, no child is notified.
     */
    override fun updatedLocationPermission(
        stations: java.util.ArrayList<StationProtocol>,
        gpsAvailability: Boolean,
        locationPermission: LocationPermission
    ) {
        Logger2.v("")
        async {
            stationStateMachine.setStations(stations)
            locationPermissionState = if (locationPermission == LocationPermission.granted) {
                LocationPermissionState.granted
            } else {
                LocationPermissionState.denied
            }
            gpsState = if (gpsAvailability) GPSState.available else GPSState.unavailable
        }
    }

    override fun updatedParkingAreas(parkingAreas: java.util.ArrayList<ParkingAreaProtocol>) {
        Logger2.v("")
        async {
            // Stored on the parking child in every mode, but forwarded as an update only in
            // parking mode.
            parkingStateMachine.setParkingAreas(parkingAreas)
            when (mapModeState) {
                MapModeState.parking -> {
                    parkingStateMachine.updatedParkingAreas(parkingAreas)
                }
                else -> Unit
            }
        }
    }

    /**
     * Stores stations only; nothing is forwarded.
     */
    override fun updatedStationList(stations: java.util.ArrayList<StationProtocol>) {
        Logger2.v("")
        async {
            stationStateMachine.setStations(stations)
        }
    }

    /**
     * In every mode other than initial, this stops tracking and then zooms to the address, waiting
     * for the zoom to finish.
     */
    override fun userClickedAddress(address: GeoLocation) {
        Logger2.v("")
        async {
            when (mapModeState) {
                MapModeState.evCharging -> {
                    dontTrackUser()
                    mapActionsListener.doZoomToUserCentered(address, false).waitForResult()
                }
                MapModeState.stations -> {
                    dontTrackUser()
                    mapActionsListener.doZoomToUserCentered(address, false).waitForResult()
                }
                MapModeState.parking -> {
                    dontTrackUser()
                    mapActionsListener.doZoomToUserCentered(address, false).waitForResult()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * Map taps reach only the parking child.
     */
    override fun userDidTapMap(location: GeoLocation) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.userDidTapMap(location)
                }
                else -> Unit
            }
        }
    }

    /**
     * Only sets the shared activity flag; no child is called.
     */
    override fun userInteractedWithMap() {
        Logger2.v("")
        async {
            mapUserActivityState = MapUserActivityState.active
        }
    }

    /**
     * The early return skips children when the location is already unavailable; otherwise the
     * setter recomputes the combined flag first.
     */
    override fun userLocationUnavailable() {
        Logger2.v("")
        async {
            if (userLocationAvailability is UserLocationAvailability.unavailable) {
                return@async
            }

            userLocationAvailability = UserLocationAvailability.unavailable

            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.userLocationUnavailable()
                }
                MapModeState.stations -> {
                    stationStateMachine.userLocationUnavailable()
                }
                MapModeState.parking -> {
                    parkingStateMachine.userLocationUnavailable()
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    /**
     * There is no duplicate guard here: each update is forwarded to the active child, while the
     * setter skips recomputing the flag when the new value equals the old one.
     */
    override fun userLocationUpdated(userLocation: GeoLocation) {
        Logger2.v("")
        async {
            userLocationAvailability = UserLocationAvailability.available(userLocation)

            when (mapModeState) {
                MapModeState.evCharging -> {
                    evChargingStateMachine.userLocationUpdated(userLocation)
                }
                MapModeState.stations -> {
                    stationStateMachine.userLocationUpdated(userLocation)
                }
                MapModeState.parking -> {
                    parkingStateMachine.userLocationUpdated(userLocation)
                }
                MapModeState.initial -> {
                    Logger2.v("MapModeState .initial unexpected in ")
                }
            }
        }
    }

    override fun userMapInteractionStateReset() {
        Logger2.v("")
        async {
            mapUserActivityState = MapUserActivityState.inactive
        }
    }

    /**
     * Forwarded only in parking mode.
     */
    override fun userSelectedFavoriteLocation(location: GeoLocation) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    parkingStateMachine.userSelectedFavoriteLocation(location)
                }
                else -> Unit
            }
        }
    }

    override fun showRouteToParkedVehicle(vehicleLocation: VehicleLocationPoint?) {
        Logger2.v("")
        async {
            when (mapModeState) {
                is MapModeState.parking -> {
                    // let runs for a null vehicleLocation too, passing null latitude and longitude
                    // to the call.
                    val location = vehicleLocation.let {
                        vd.a(it?.latitude, it?.longitude)
                    }
                    parkingStateMachine.showRouteToParkedVehicle(location)
                }
                else -> Unit
            }
        }
    }

    override fun stationModeEnabled() {
        // Logs the mode before switching. From initial it disables parking and EV charging, and it
        // returns early when stations are already on.
        Logger2.v(mapModeState.toString())
        async {
            when (mapModeState) {
                MapModeState.initial -> {
                    parkingStateMachine.disable()
                    evChargingStateMachine.disable()
                }
                MapModeState.stations -> {
                    // already enabled
                    return@async
                }
                MapModeState.parking -> {
                    parkingStateMachine.disable()
                }
                MapModeState.evCharging -> {
                    evChargingStateMachine.disable()
                }
            }

            mapModeState = MapModeState.stations
            stationStateMachine.enable()
        }
    }

    /**
     * Defaults to available. Like locationPermissionState, its setter has no equality guard and
     * recomputes the combined flag on each write.
     */
    override var gpsState: GPSState = GPSState.available
        set(value) {
            Logger2.v("MapInteractionState [LocationPermissionState] $field -> $value")
            field = value

            if (userLocationAvailability is UserLocationAvailability.available &&
                locationPermissionState is LocationPermissionState.granted &&
                value is GPSState.available
            ) {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            } else {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            }
        }

    /**
     * In this class it is written only by the three setters, which apply one rule: available
     * exactly when permission is granted, GPS is available and a user location is known.
     */
    override var locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState: LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
        LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available

    /**
     * Set to active by userInteractedWithMap and back to inactive by userMapInteractionStateReset.
     */
    override var mapUserActivityState: MapUserActivityState = MapUserActivityState.inactive

    /**
     * Starts at dontTrackUser; trackUser and dontTrackUser check it to avoid repeated commands.
     */
    override var tracksUserState: TracksUserState = TracksUserState.dontTrackUser
        set(value) {
            // The map command is sent and awaited inside an async block, while field is assigned
            // right after scheduling it, so readers of tracksUserState see the new value without
            // waiting for the map.
            async {
                Logger2.v("MapInteractionState [TracksUserState] tracksUserState: $tracksUserState -> $value")
                val trackUser = when (value) {
                    is TracksUserState.trackUser -> {
                        mapActionsListener.doTrackUser()
                    }
                    is TracksUserState.dontTrackUser -> {
                        mapActionsListener.dontTrackUser()
                    }
                }

                trackUser.waitForResult()
            }

            field = value
        }

    /**
     * Starts unavailable and becomes available with the location on each userLocationUpdated.
     */
    override var userLocationAvailability: UserLocationAvailability = UserLocationAvailability.unavailable
        set(value) {
            // Skips logging and recomputation when the new value equals the current one by equals.
            if (field == value) {
                return
            }
            Logger2.v("MapInteractionState [UserLocationAvailability] $field -> $value")
            field = value

            if (locationPermissionState is LocationPermissionState.granted &&
                value is UserLocationAvailability.available &&
                gpsState is GPSState.available
            ) {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available
            } else {
                locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
                    LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable
            }
        }

}
