/*
 * Runs the parking mode of the find map as a child state machine. Private state covers area
 * visibility, the placed pin, a selected house or basement point, the parked vehicles and a
 * selected vehicle. Map events, zoom changes and location updates become awaited calls on the
 * action and feature delegates. configure must run first: it stores the delegates and subscribes
 * to parking sessions, and each notification turns active sessions into vehicles through
 * parkingVehicles. While any vehicle is known, pin and area handling returns early, and tracking
 * decisions read and write the tracksUserState held by the state delegate.
 */
package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.bindingadapters.isPointInPolygon
import app.common.ObserverKey
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import dk.brarono.okbilistkit.components.models.parking.ParkingPinState
import dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import shape.dk.okbil.pages.find.state_machines.ParkingActions
import shape.dk.okbil.pages.find.state_machines.ParkingAreaVisibilityState
import shape.dk.okbil.pages.find.state_machines.ParkingMapPinState
import shape.dk.okbil.pages.find.state_machines.ParkingMapSelectedPointState
import shape.dk.okbil.pages.find.state_machines.ParkingVehicleSelecetedState
import shape.dk.okbil.pages.find.state_machines.ParkingVehicleState
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability
import torsaria.definitions.ParkingSessionStatus
import com.google.gson.JsonObject
import dk.brarono.parkingkit.entities.ParkingSession
import com.google.android.gms.maps.model.LatLngBounds
import org.json.JSONObject
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonParser
import dk.brarono.parkingkit.entities.LocalParkingSession

/**
 * The pin-state component is told when the pin moves or is placed, and the sessions component is
 * observed for parked vehicles. The delegates stay null until configure, and every delegate call
 * is null-safe, so calls made before it change nothing on the map.
 */
class ParkingMapInteractionStateMachine(
    private val parkingPinStateComponent: ParkingPinStateComponentProtocol,
    private val parkingSessionsComponent: ParkingSessionsComponentProtocol
) : MapInteractionStateMachineChildProtocol<ParkingActions> {
    override var actionDelegate: MapActions? = null
    override var featureDelegate: ParkingActions? = null
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    /**
     * Set by enable and disable. parkingVehicles still records vehicles while this is false but
     * skips every map update.
     */
    override var isEnabled: Boolean = false

    /**
     * Identifies the parking-session subscription made in configure.
     */
    private val parkingSessionsObserverKey: ObserverKey = ObserverKey()

    /**
     * Latest areas from setParkingAreas. Every lookup by id searches this list and takes the first
     * area with an equal id.
     */
    private var parkingAreas: List<ParkingAreaProtocol> = emptyList()

    /**
     * Starts hidden. enable and disable reset it to initial, which matches neither early return in
     * the two threshold methods, so the next threshold event of either kind acts.
     */
    private var parkingAreaVisibilityState: ParkingAreaVisibilityState = ParkingAreaVisibilityState.hidden
    /**
     * In the shown code, placedPin is only set for a street area, and it holds that area's id.
     */
    private var parkingMapPinState: ParkingMapPinState = ParkingMapPinState.outside
    private var parkingVehiclesState: ParkingVehicleState = ParkingVehicleState.noVehicles
    /**
     * Holds the id of a house or basement area. placedParkingPinIn sets either this or a placed
     * pin and clears the other.
     */
    private var parkingMapSelectedPointState: ParkingMapSelectedPointState = ParkingMapSelectedPointState.nonSelected
    /**
     * The parked vehicle whose walking route is shown. While it is set, trackUser and
     * userLocationUpdated follow the route instead of framing all vehicles.
     */
    private var parkingVehicleSelectedState: ParkingVehicleSelecetedState = ParkingVehicleSelecetedState.nonSelected

    /**
     * Makes userLocationUpdated run zoomAvailability only on the first location after
     * construction. disable does not reset it.
     */
    private var firstLocationReceived: Boolean = false

    /**
     * Clears whichever selection exists. A placed street pin is checked first, and the house or
     * basement point only when no pin is placed. The area is deselected without removing its
     * highlight, and the matching state is reset even when the id is gone from parkingAreas.
     */
    private suspend fun deselectCurrentParkingArea() {
        Logger2.debug("")
        when (val pinState = parkingMapPinState) {
            is ParkingMapPinState.placedPin -> {
                deselectCurrentParkingAreaIfNeccessary(pinState.parkingAreaId, false)
                parkingMapPinState = ParkingMapPinState.outside
            }
            else -> when (val selectedState = parkingMapSelectedPointState) {
                is ParkingMapSelectedPointState.selected -> {
                    deselectCurrentParkingAreaIfNeccessary(selectedState.parkingAreaId, false)
                    parkingMapSelectedPointState = ParkingMapSelectedPointState.nonSelected
                }
                else -> {}
            }
        }
    }

    private suspend fun deselectCurrentParkingAreaIfNeccessary(parkingAreaId: String, shouldRemoveHighlight: Boolean) {
        Logger2.debug("")
        // An id no longer in the list is skipped, so no deselect call reaches the feature
        // delegate.
        val parkingArea = parkingAreas.firstOrNull { it.id == parkingAreaId } ?: return
        featureDelegate?.deselectedParkingArea(parkingArea, shouldRemoveHighlight)?.waitForResult()
    }

    private suspend fun doShowParkingInfoCardIfNecessary() {
        Logger2.debug("")

        // With parked vehicles the info card stays hidden, matching parkingVehicles, which hides
        // it.
        if (parkingVehiclesState is ParkingVehicleState.vehicles) {
            return
        }

        when (val pinState = parkingMapPinState) {
            is ParkingMapPinState.placedPin -> {
                val parkingAreaId = pinState.parkingAreaId
                // The pin is reset to outside before it is placed again. Otherwise
                // placedParkingPinIn would see the same id and only show the card, without
                // selecting the area again.
                parkingMapPinState = ParkingMapPinState.outside
                val parkingArea = parkingAreas.first { it.id == parkingAreaId }
                placedParkingPinIn(listOf(parkingArea))
            }
            else -> {}
        }

        // The card is shown and refreshed even when no pin was placed.
        featureDelegate?.showParkingInfoCard()?.waitForResult()
        featureDelegate?.refresh()?.waitForResult()
    }

    /**
     * Used after the area list changes. If the remembered id is still present, that area is
     * selected again with the given highlight flag. Otherwise the pin is treated as outside any
     * area, which deselects and resets the selection state.
     */
    private suspend fun makeSureSelectedAreaIsSelectedInUpdatedDataset(parkingAreaId: String, shouldHighlightArea: Boolean) {
        Logger2.debug("")
        val parkingAreaStillExists = parkingAreas.firstOrNull { it.id == parkingAreaId } != null

        if (parkingAreaStillExists) {
            val parkingArea = parkingAreas.firstOrNull { it.id == parkingAreaId } ?: return
            featureDelegate?.selectedParkingArea(parkingArea, shouldHighlightArea)?.waitForResult()
        } else {
            placedParkingPinOutsideParkingArea()
        }
    }

    /**
     * Handles session notifications and recomputed vehicles. The vehicle state is stored first, so
     * it is current even while disabled. When enabled, an empty list brings back the pin, the info
     * card and no route, while a non-empty list hides the pin and card. showParkingVehicles
     * receives the list in both cases, even when it is empty.
     */
    private suspend fun parkingVehicles(vehicles: List<MapParkingVehicle>) {
        Logger2.verbose(isEnabled.toString())
        parkingVehiclesState = if (vehicles.isEmpty()) {
            ParkingVehicleState.noVehicles
        } else {
            ParkingVehicleState.vehicles(vehicles)
        }

        if (!isEnabled) {
            return
        }

        if (vehicles.isEmpty()) {
            featureDelegate?.showParkingPin()?.waitForResult()
            doShowParkingInfoCardIfNecessary()

            // The selected vehicle is cleared before the route is removed, so later location
            // updates stop following a route.
            parkingVehicleSelectedState = ParkingVehicleSelecetedState.nonSelected
            actionDelegate?.doRemoveRoute()?.waitForResult()
        } else {
            featureDelegate?.hideParkingPin()?.waitForResult()
            featureDelegate?.hideParkingInfoCard()?.waitForResult()
        }

        featureDelegate?.showParkingVehicles(vehicles)?.waitForResult()
    }

    /**
     * Fills each missing vehicle location with its area's center once new areas arrive. For
     * example, a vehicle with a null location in area A gets the bounds center of A's GeoJSON,
     * while vehicles that already have a location are kept. When no vehicles are stored, it
     * returns without any call.
     */
    private suspend fun updateParkingVehiclesIfNeeded(parkingAreas: List<ParkingAreaProtocol>) {
        val parkingVehicles = (parkingVehiclesState as? ParkingVehicleState.vehicles)?.vehicles ?: return
        val parkingVehiclesUpdated = parkingVehicles.map {
            if (it.location == null) it.copy(location = parkingAreas.findCenterOfArea(it.parkingAreaId))
            else it
        }
        parkingVehicles(parkingVehiclesUpdated)
    }

    /**
     * With stored vehicles, the camera frames the user together with all of them. Otherwise it
     * centers on the user, and ignoreZoomLevel is only passed on in that second case.
     */
    private suspend fun zoomToUserAndVehiclesIfNecessary(userLocation: GeoLocation, ignoreZoomLevel: Boolean) {
        Logger2.debug(", ${parkingVehicleSelectedState}, $ignoreZoomLevel")
        when (val vehicles = parkingVehiclesState) {
            is ParkingVehicleState.vehicles -> {
                actionDelegate?.doZoomToUserAndVehicles(userLocation, vehicles.vehicles)?.waitForResult()
            }
            else -> {
                actionDelegate?.doZoomToUserCentered(userLocation, ignoreZoomLevel)?.waitForResult()
            }
        }
    }

    // MARK: - Public methods
    suspend fun deselectedParkingAreaPoint() {
        Logger2.debug("")
        // Undoes a house or basement selection. The state is cleared before the vehicle check, so
        // with vehicles present the selection is dropped without any map update.
        if (parkingMapSelectedPointState is ParkingMapSelectedPointState.nonSelected) return
        val parkingAreaId = (parkingMapSelectedPointState as? ParkingMapSelectedPointState.selected)?.parkingAreaId
        parkingMapSelectedPointState = ParkingMapSelectedPointState.nonSelected

        if (parkingVehiclesState is ParkingVehicleState.vehicles) {
            return
        }

        // The area is deselected with its highlight removed. A street pin still placed in a known
        // area then only gets its info card shown again, because placedParkingPinIn sees the same
        // id.
        val parkingArea = parkingAreas.first { it.id == parkingAreaId }
        featureDelegate?.deselectedParkingArea(parkingArea, true)?.waitForResult()

        when (val pinState = parkingMapPinState) {
            is ParkingMapPinState.placedPin -> {
                val placedPinInArea = parkingAreas.firstOrNull { it.id == pinState.parkingAreaId } ?: return
                placedParkingPinIn(listOf(placedPinInArea))
            }
            else -> {}
        }
    }

    // MARK: - Implementation
    override suspend fun disable() {
        Logger2.verbose("")
        // isEnabled is cleared first so vehicle notifications arriving during teardown skip map
        // updates. The current area is deselected while its selection state is still set, and pin,
        // point and vehicle selection are reset only afterwards.
        isEnabled = false

        featureDelegate?.clearParkingInfoCards()?.waitForResult()

        parkingAreaVisibilityState = ParkingAreaVisibilityState.initial

        actionDelegate?.hideFavoriteLocationsButton()?.waitForResult()
        featureDelegate?.hideParkingAreas()?.waitForResult()
        featureDelegate?.hideParkingPin()?.waitForResult()
        featureDelegate?.hideParkingVehicles()?.waitForResult()
        featureDelegate?.hideParkingInfoCard()?.waitForResult()
        featureDelegate?.hideMultipleParkingAreaSelectionPopup()?.waitForResult()

        deselectCurrentParkingArea()
        actionDelegate?.doRemoveRoute()?.waitForResult()

        parkingMapPinState = ParkingMapPinState.outside
        parkingMapSelectedPointState = ParkingMapSelectedPointState.nonSelected
        parkingVehicleSelectedState = ParkingVehicleSelecetedState.nonSelected
    }

    /**
     * Only logs, so the shared tracksUserState is left unchanged by callers such as
     * handleFilteredParkingAreaSearchSelection and userSelectedFavoriteLocation.
     */
    override suspend fun dontTrackUser() {
        Logger2.verbose("")
    }

    /**
     * Toggles the toolbar buttons, shows the user location only with granted permission, and draws
     * areas from the current list. It then shows either the stored vehicles or the pin. A tracked
     * user is framed, together with any vehicles, when a location is known; otherwise trackUser
     * runs, which zooms only with full availability. readyForEvents comes last, after all awaited
     * setup.
     */
    override suspend fun enable() {
        Logger2.verbose("")

        Logger2.verbose("[Filters] parking state machine ENABLE")

        isEnabled = true

        featureDelegate?.clearParkingInfoCards()?.waitForResult()

        actionDelegate?.doToggleListButton(false)
        actionDelegate?.doToggleSearchButton(true)
        actionDelegate?.doToggleShowParkWithAreaCodeButton(true)

        actionDelegate?.showEVOnboardingRightButton(false)
        actionDelegate?.showEVOnboardingLeftButton(false)
        actionDelegate?.showBrameZaButton(false)

        actionDelegate?.showFavoriteLocationsButton()?.waitForResult()

        if (stateDelegate?.locationPermissionState is LocationPermissionState.granted) {
            actionDelegate?.doShowUserLocation(true)?.waitForResult()
        }

        parkingAreaVisibilityState = ParkingAreaVisibilityState.initial

        featureDelegate?.showParkingAreas(parkingAreas)?.waitForResult()

        when (val vehicles = parkingVehiclesState) {
            is ParkingVehicleState.vehicles -> {
                featureDelegate?.showParkingVehicles(vehicles.vehicles)?.waitForResult()
            }
            else -> {
                featureDelegate?.showParkingPin()?.waitForResult()
            }
        }

        if (stateDelegate?.tracksUserState is TracksUserState.trackUser) {
            val userLocation = (stateDelegate?.userLocationAvailability as? UserLocationAvailability.available)?.userLocation
            if (userLocation != null) {
                zoomToUserAndVehiclesIfNecessary(userLocation, false)
            }
        } else {
            trackUser()
        }

        actionDelegate?.readyForEvents()
    }

    override suspend fun gpsDisabled() {
        Logger2.debug("")
        // Both tracking states end with doZoomToDenmarkAndHideInfoCard, but only the tracking case
        // first switches the shared state to dontTrackUser. A null state matches neither branch.
        when (stateDelegate?.tracksUserState) {
            is TracksUserState.trackUser -> {
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            is TracksUserState.dontTrackUser -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            else -> {}
        }
    }

    override suspend fun gpsEnabled() {
        Logger2.verbose("")
        val permission = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val location = stateDelegate?.userLocationAvailability

        // Unlike zoomAvailability, this centers on the user without framing parked vehicles.
        when (permission) {
            is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available -> {
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                if (location is UserLocationAvailability.available) {
                    actionDelegate?.doZoomToUserCentered(location.userLocation, false)?.waitForResult()
                }
            }
            is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            else -> {}
        }
    }

    /**
     * Acts only when a user location is known. A user inside the chosen area's outer boundary is
     * centered, ignoring zoom level. Otherwise the pin is treated as moving, which clears a
     * selected point, and the camera centers on the area's center position instead.
     */
    suspend fun handleFilteredParkingAreaSearchSelection(parkingAreaPolygon: ParkingAreaPolygon) {
        Logger2.debug("")
        val userLocation = stateDelegate?.userLocationAvailability

        val polygon = parkingAreaPolygon.getOuterBoundaryCoordinates()
        if (userLocation is UserLocationAvailability.available) {
            val userLocationLatLng = LatLng(userLocation.userLocation.latitude, userLocation.userLocation.longitude)
            val isInsidePolygon = isPointInPolygon(userLocationLatLng, polygon)

            if (isInsidePolygon) {
                actionDelegate?.doZoomToUserCentered(userLocation.userLocation, true)?.waitForResult()
            } else {
                movingParkingPin()

                dontTrackUser()

                // The polygon center is wrapped as a GeoLocation because the zoom call takes one.
                val geoLocation: GeoLocation = SimpleLocation(latitude = parkingAreaPolygon.getCenterPosition.latitude, longitude = parkingAreaPolygon.getCenterPosition.longitude)
                actionDelegate?.doZoomToUserCentered(geoLocation, false)?.waitForResult()
            }
        }
    }

    override suspend fun locationPermissionDenied() {
        Logger2.verbose("")
        // The tracking state is read before the user location is hidden. Only a tracked user is
        // switched off and zoomed out.
        val tracksUserState = stateDelegate?.tracksUserState
        actionDelegate?.doDontShowUserLocation()?.waitForResult()

        if (tracksUserState is TracksUserState.trackUser) {
            stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        }
    }

    override suspend fun locationPermissionGranted() {
        Logger2.verbose("")
        actionDelegate?.doShowUserLocation(true)?.waitForResult()
        // zoomAvailability then chooses between tracking the user and zooming out, based on the
        // combined availability state.
        zoomAvailability()
    }

    suspend fun mapZoomedAboveThreshold() {
        Logger2.debug("")
        // Hides areas only once per crossing. The pin is treated as outside any area first, so the
        // selection and the pin component are reset before the polygons are hidden.
        if (parkingAreaVisibilityState == ParkingAreaVisibilityState.hidden) {
            return
        }

        parkingAreaVisibilityState = ParkingAreaVisibilityState.hidden

        placedParkingPinOutsideParkingArea()
        featureDelegate?.hideParkingAreas()?.waitForResult()
    }

    suspend fun mapZoomedBelowThreshold() {
        Logger2.debug("")
        // Shows areas only once per crossing and asks the feature delegate to check the pin
        // placement. It then selects any remembered pin or point area again through
        // updatedParkingAreas, which draws the areas a second time.
        if (parkingAreaVisibilityState == ParkingAreaVisibilityState.visible) {
            return
        }

        parkingAreaVisibilityState = ParkingAreaVisibilityState.visible

        featureDelegate?.showParkingAreas(parkingAreas)?.waitForResult()
        featureDelegate?.doCheckParkingPinPlacementIfNeeded()?.waitForResult()
        updatedParkingAreas(parkingAreas)
    }

    suspend fun movingParkingPin() {
        Logger2.debug("")
        // The pin becomes moving even with vehicles present. Because the state is already moving
        // when deselectCurrentParkingArea runs, that call only clears a selected house or basement
        // point.
        parkingMapPinState = ParkingMapPinState.moving

        if (parkingVehiclesState is ParkingVehicleState.vehicles) {
            return
        }

        deselectCurrentParkingArea()

        parkingPinStateComponent.updateParkingPinState(ParkingPinState.moving)
    }

    fun parkingMapPinStateIsOutside(): Boolean {
        Logger2.debug("")
        // A moving pin and a placed pin both return false.
        return parkingMapPinState == ParkingMapPinState.outside
    }

    /**
     * Handles the areas under a dropped pin. Nothing happens with vehicles present or with no
     * areas. When the single area is already the selected point or the placed pin, only the info
     * card is shown.
     */
    suspend fun placedParkingPinIn(parkingAreas: List<ParkingAreaProtocol>) {
        Logger2.debug("")
        if (parkingVehiclesState is ParkingVehicleState.vehicles) {
            return
        }

        if (parkingAreas.isEmpty()) {
            return
        }

        // For example, two overlapping areas give a count of 2, so the popup is shown and no
        // selection state changes.
        if (parkingAreas.count() > 1) {
            featureDelegate?.showMultipleParkingAreaSelectionPopup(parkingAreas)?.waitForResult()
            return
        }

        val parkingArea = parkingAreas.first()

        val selectedState = parkingMapSelectedPointState
        if (selectedState is ParkingMapSelectedPointState.selected && parkingArea.id == selectedState.parkingAreaId) {
            // Already selected, just show info card
            featureDelegate?.showParkingInfoCard()?.waitForResult()
            return
        }

        val placedPinState = parkingMapPinState
        if (placedPinState is ParkingMapPinState.placedPin && parkingArea.id == placedPinState.parkingAreaId) {
            // Already selected, just show info card
            featureDelegate?.showParkingInfoCard()?.waitForResult()
            return
        }

        deselectCurrentParkingArea()

        // Street areas keep the pin as placedPin and are selected without highlight. House and
        // basement areas set the pin to outside and become the highlighted selected point. A type
        // matching neither branch changes no selection state, but the steps below still run.
        when (parkingArea.parkingType) {
            ParkingAreaParkingType.street.rawValue -> {
                parkingMapPinState = ParkingMapPinState.placedPin(parkingArea.id)
                parkingMapSelectedPointState = ParkingMapSelectedPointState.nonSelected
                featureDelegate?.selectedParkingArea(parkingArea, false)?.waitForResult()
            }
            ParkingAreaParkingType.house.rawValue, ParkingAreaParkingType.basement.rawValue -> {
                parkingMapPinState = ParkingMapPinState.outside
                parkingMapSelectedPointState = ParkingMapSelectedPointState.selected(parkingArea.id)
                featureDelegate?.selectedParkingArea(parkingArea, true)?.waitForResult()
            }
        }

        // The pin component learns of the placement only after the map selection is applied.
        parkingPinStateComponent.updateParkingPinState(ParkingPinState.placed(parkingArea))

        featureDelegate?.showParkingInfoCard()?.waitForResult()
    }

    /**
     * Used when the pin lands in no area, when a remembered area vanishes and when areas are
     * hidden. The info card is still shown afterwards.
     */
    suspend fun placedParkingPinOutsideParkingArea() {
        Logger2.debug("")
        if (parkingVehiclesState is ParkingVehicleState.vehicles) {
            return
        }

        deselectCurrentParkingArea()

        parkingPinStateComponent.updateParkingPinState(ParkingPinState.outside)

        featureDelegate?.showParkingInfoCard()?.waitForResult()
    }

    suspend fun removeRouteToParkedVehicle() {
        Logger2.debug("")
        // Also run at the end of resetMap, after the camera is reset.
        parkingVehicleSelectedState = ParkingVehicleSelecetedState.nonSelected
        actionDelegate?.doRemoveRoute()?.waitForResult()
    }

    override suspend fun resetMap() {
        Logger2.verbose("")
        val permission = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val location = stateDelegate?.userLocationAvailability
        val tracksUserState = stateDelegate?.tracksUserState

        // Acts only with full availability. Tracking is switched on if it was off, and the camera
        // frames the user and vehicles when a location is known. Every other case, including a
        // null tracking state, returns before the route is removed.
        when {
            permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.dontTrackUser -> {
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                if (location is UserLocationAvailability.available) {
                    zoomToUserAndVehiclesIfNecessary(location.userLocation, false)
                }
            }
            permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser -> {
                if (location is UserLocationAvailability.available) {
                    zoomToUserAndVehiclesIfNecessary(location.userLocation, false)
                }
            }
            else -> {
                return
            }
        }

        removeRouteToParkedVehicle()
    }

    suspend fun setParkingAreas(parkingAreas: List<ParkingAreaProtocol>) {
        // Replacing the list does not draw areas; it only fills in vehicles that had no location.
        // updatedParkingAreas does the drawing and selects the remembered area again.
        this.parkingAreas = parkingAreas
        updateParkingVehiclesIfNeeded(parkingAreas)
    }

    suspend fun showRouteToParkedVehicle(vehicleLocation: GeoLocation?) {
        Logger2.debug("")
        // Without granted permission, it only asks for permission.
        if (stateDelegate?.locationPermissionState != LocationPermissionState.granted) {
            actionDelegate?.doAskForUserLocationPermission(true)?.waitForResult()
        } else {
            val selectedState = parkingVehicleSelectedState
            val location = stateDelegate?.userLocationAvailability
            val tracksUserState = stateDelegate?.tracksUserState
            val vehicleState = parkingVehiclesState

            // Acts only when no vehicle is selected and vehicles exist. The selection is stored
            // before the location check, so it stays even when no route can be calculated.
            if (selectedState is ParkingVehicleSelecetedState.nonSelected && vehicleState is ParkingVehicleState.vehicles) {
                // Matching uses exact equality of latitude and longitude, so vehicleLocation must
                // carry the same values as the stored vehicle.
                val vehicle = vehicleState.vehicles.first { vehicle -> vehicle.location?.latitude == vehicleLocation?.latitude && vehicle.location?.longitude == vehicleLocation?.longitude }
                parkingVehicleSelectedState = ParkingVehicleSelecetedState.selected(vehicle)

                if (location !is UserLocationAvailability.available) {
                    return
                }

                actionDelegate?.doCalculateWalkingRoute(location.userLocation, vd.a(vehicleLocation?.latitude, vehicleLocation?.longitude))?.waitForResult()

                // Only a tracked user has the camera follow the next part of the route.
                when (tracksUserState) {
                    is TracksUserState.trackUser -> {
                        actionDelegate?.doZoomUserLocationShowNextPartOfRoute(location.userLocation, vehicle)?.waitForResult()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Never changes tracksUserState. With full availability and a known location, it frames the
     * user and vehicles when no vehicle is selected, or follows the route to the selected vehicle.
     */
    override suspend fun trackUser() {
        val permission = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val selectedState = parkingVehicleSelectedState
        val location = stateDelegate?.userLocationAvailability

        Logger2.verbose("$permission, $selectedState, $location")

        if (permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && selectedState is ParkingVehicleSelecetedState.nonSelected) {
            if (location is UserLocationAvailability.available) {
                zoomToUserAndVehiclesIfNecessary(location.userLocation, false)
            }
        } else if (permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && selectedState is ParkingVehicleSelecetedState.selected) {
            if (location is UserLocationAvailability.available) {
                actionDelegate?.doZoomUserLocationShowNextPartOfRoute(location.userLocation, selectedState.vehicle)?.waitForResult()
            }
        }
    }

    /**
     * Draws the given areas, then selects the remembered area again. A placed street pin takes
     * precedence and returns early without highlight; otherwise a selected point is reselected
     * with highlight. The ids are checked against the list last given to setParkingAreas, not
     * against the argument.
     */
    suspend fun updatedParkingAreas(parkingAreas: List<ParkingAreaProtocol>) {
        Logger2.debug("")
        val placedPinState = parkingMapPinState
        val selectedPointState = parkingMapSelectedPointState

        featureDelegate?.showParkingAreas(parkingAreas)?.waitForResult()

        when (placedPinState) {
            is ParkingMapPinState.placedPin -> {
                makeSureSelectedAreaIsSelectedInUpdatedDataset(placedPinState.parkingAreaId, false)
                return
            }
            else -> {}
        }

        when (selectedPointState) {
            is ParkingMapSelectedPointState.selected -> {
                makeSureSelectedAreaIsSelectedInUpdatedDataset(selectedPointState.parkingAreaId, true)
            }
            else -> {}
        }
    }

    suspend fun userDidTapMap(location: GeoLocation) {
        Logger2.debug("")
        // Ignored while any vehicle is known. Otherwise the map centers on the tapped point,
        // ignoring zoom level, and any house or basement selection is dropped.
        if (parkingVehiclesState != ParkingVehicleState.noVehicles) {
            return
        }

        actionDelegate?.doZoomToUserCentered(location, true)?.waitForResult()
        deselectedParkingAreaPoint()
    }

    override suspend fun userLocationUnavailable() {
        Logger2.verbose("")
        val tracksUserState = stateDelegate?.tracksUserState
        // Same handling as gpsDisabled.
        when (tracksUserState) {
            is TracksUserState.trackUser -> {
                stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            is TracksUserState.dontTrackUser -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            else -> {}
        }
    }

    override suspend fun userLocationUpdated(userLocation: GeoLocation) {
        Logger2.verbose("")
        // The first update runs zoomAvailability, which may switch tracking on before
        // tracksUserState is read below.
        if (!firstLocationReceived) {
            zoomAvailability()

            firstLocationReceived = true
        }
        val permission = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val selectedState = parkingVehicleSelectedState
        val tracksUserState = stateDelegate?.tracksUserState

        // With full availability and tracking, a selected vehicle makes the camera follow and
        // adjusts the walking route; otherwise the user and vehicles are framed. When the combined
        // state is unavailable and tracking is off, tracking is switched back on and the camera
        // frames the user.
        if (permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available && tracksUserState is TracksUserState.trackUser) {
            when (selectedState) {
                is ParkingVehicleSelecetedState.selected -> {
                    actionDelegate?.doZoomUserLocationShowNextPartOfRoute(userLocation, selectedState.vehicle)?.waitForResult()
                    actionDelegate?.doAdjustWalkingRouteIfNeeded(userLocation)?.waitForResult()
                }
                else -> {
                    zoomToUserAndVehiclesIfNecessary(userLocation, false)
                }
            }
        } else if (permission is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable && tracksUserState is TracksUserState.dontTrackUser) {
            stateDelegate?.tracksUserState = TracksUserState.trackUser
            zoomToUserAndVehiclesIfNecessary(userLocation, false)
        }
    }

    suspend fun userSelectedFavoriteLocation(location: GeoLocation) {
        Logger2.debug("")
        dontTrackUser()

        // Centers on the chosen favorite location, ignoring zoom level.
        actionDelegate?.doZoomToUserCentered(location, true)?.waitForResult()
    }

    override suspend fun zoomAvailability() {
        Logger2.debug("")
        val permission = stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val location = stateDelegate?.userLocationAvailability

        // When available, tracking is switched on and the user and any vehicles are framed once a
        // location is known. When unavailable, the map zooms out with
        // doZoomToDenmarkAndHideInfoCard. Any other or null state does nothing.
        when (permission) {
            is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available -> {
                stateDelegate?.tracksUserState = TracksUserState.trackUser
                if (location is UserLocationAvailability.available) {
                    zoomToUserAndVehiclesIfNecessary(location.userLocation, false)
                }
            }
            is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.unavailable -> {
                actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
            }
            else -> {}
        }
    }

    /**
     * Delegates start null, so this must run before other calls. Each session notification runs on
     * the given dispatcher: sessions are filtered to active status and mapped to vehicles. A
     * vehicle is located at its own position or else at its area's center in the current
     * parkingAreas; an area not yet loaded leaves the location null until setParkingAreas fills it
     * in.
     */
    override fun configure(actionDelegate: MapActions, featureDelegate: ParkingActions, stateDelegate: MapInteractionStateMachineStateDelegate, dispatcher: CoroutineDispatcher) {
        Logger2.verbose("")
        this.actionDelegate = actionDelegate
        this.featureDelegate = featureDelegate
        this.stateDelegate = stateDelegate

        parkingSessionsComponent.observeParkingSessions(parkingSessionsObserverKey)
            .onNotification(dispatcher) { parkingSessions ->
                Logger2.verbose(parkingSessions.toString())
                val activeSessions = (parkingSessions as List<LocalParkingSession>).filter { parkingSession -> parkingSession.status == ParkingSessionStatus.active.rawValue }
                parkingVehicles(activeSessions.map { MapParkingVehicle(it.parkingSession.vehicleLocationOrParkingAreaCenter(parkingAreas), it.parkingSession.token, it.parkingSession.areaId()) })
            }
    }
}

/**
 * Returns null when no area has the id, the area has no GeoJSON or no center is found; otherwise
 * returns the center as a SimpleLocation.
 */
internal fun List<ParkingAreaProtocol>.findCenterOfArea(areaId: String): SimpleLocation? {
    return firstOrNull {
        it.id == areaId
    }?.geoJson?.findCenter()?.let { SimpleLocation(it.latitude, it.longitude) }
}

// Center of the bounds around the first polygon of the first feature in the GeoJSON
private fun JsonObject.findCenter(): LatLng? {
    // The Gson object is serialized and parsed again as org.json, because the maps-utils GeoJSON
    // parser reads that type.
    val geoJson = GeoJsonParser(JSONObject(toString()))
    val boundsBuilder = LatLngBounds.Builder()

    // Only a MultiPolygon geometry in the first feature is used; any other geometry type gives
    // null.
    val multiPolygon = geoJson.features.firstOrNull()?.geometry as? GeoJsonMultiPolygon

    (multiPolygon?.polygons ?: return null).firstOrNull()?.let {
        // Flattening includes the outer ring and any holes. For example, corners (55.0, 12.0) and
        // (55.2, 12.4) give bounds centered at (55.1, 12.2).
        for (coordinate in it.coordinates.flatten()) {
            boundsBuilder.include(LatLng(coordinate.latitude, coordinate.longitude))
        }

        return boundsBuilder.build().center
    }

    // Reached when the MultiPolygon contains no polygons.
    return null
}

/**
 * Prefers the session's own vehicle location and falls back to the area center. Returns null when
 * both are missing.
 */
internal fun ParkingSession.vehicleLocationOrParkingAreaCenter(parkingAreas: List<ParkingAreaProtocol>): GeoLocation? {
    vehicleLocation()?.let { vd.a(it.latitude, it.longitude) }?.let {
        return it
    }

    return parkingAreas.findCenterOfArea(areaId())
}
