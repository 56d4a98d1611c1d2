package shape.dk.okbil.pages.find.state_machines.child_state_machines

import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.location2.SimpleLocation
import app.logging2.Logger2 as Logger
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
import shape.dk.okbil.pages.find.state_machines.LocationPermissionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

// Child state machine that reacts to map interaction events while the EV charging feature is active.
class EVChargingMapInteractionStateMachine(
    private val roamingAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol,
) : MapInteractionStateMachineChildProtocol<EVChargingActions> {
    override var featureDelegate: EVChargingActions? = null
    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    override var actionDelegate: MapActions? = null

    override suspend fun dontTrackUser() {
        // Reads both states once up front, so every branch below works from the same snapshot even
        // while the awaited actions run.
        val locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState =
            this.stateDelegate?.locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState
        val userLocationAvailability = this.stateDelegate?.userLocationAvailability
        val evMarkerItemSelectionState = this.evChargingLocationSelectionState
        // Acts only when permission, user location and GPS are all reported available; any other
        // state, or a missing state delegate, leaves the map untouched.
        if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            setPointOfInterestCardNormalMode()
            if (userLocationAvailability is UserLocationAvailability.available) {
                // Needs the user's position as well, so without it the camera stays put and only
                // the location-settings check below runs.
                this.actionDelegate?.doZoomToClosestLocationsAndKeepUserWithinBounds(
                    userLocationAvailability.userLocation,
                    this.getLocations()
                )?.waitForResult()
            }
            // This check runs on both active paths, after any zoom has finished.
            this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else if (locationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState is LocationPermissionAndUserLocationAvailabilityAndGPSAvailabilityState.available &&
            evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            setPointOfInterestCardNormalMode()
            // After arriving, the camera frames both the user and the selected location; before
            // arriving, only the info card is shown.
            if (this.arrivedAtSelectedEVCharginLocation()) {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    this.actionDelegate?.doZoomToVisibleUserAndArrivedSelectedLocation(
                        userLocationAvailability.userLocation,
                        evMarkerItemSelectionState.evMarkerItem.location
                    )?.waitForResult()
                }
            } else {
                if (userLocationAvailability is UserLocationAvailability.available) {
                    // Not awaited, unlike the zoom calls around it.
                    this.actionDelegate?.showInfoCard()
                }
            }
            this.actionDelegate?.doCheckLocationSettings()?.waitForResult()
        } else {
            // Do nothing
        }
    }

    override suspend fun enable() {
        Logger.d("[Filters] evcharging state machine ENABLE")
        setEnabled(true)
        this.actionDelegate?.doToggleListButton(false)
        this.actionDelegate?.doToggleSearchButton(false)
        this.actionDelegate?.enableSearchEVLocationsAndClustersView()
        // Exactly one onboarding button is shown. Roaming shows the left one together with the
        // filter button; otherwise only the right one appears.
        val isRoaming = this.roamingAvailabilityComponent.isRoamingAndFilteringEnabled()
        this.actionDelegate?.showEVOnboardingRightButton(!isRoaming)
        this.actionDelegate?.showEVOnboardingLeftButton(isRoaming)
        this.actionDelegate?.showBrameZaButton(isRoaming)
        this.showEVDebugButtonIfAllowed()
        this.trackUser()
        // The user dot is shown only with granted permission, but tracking is switched on either
        // way.
        if (this.stateDelegate?.locationPermissionState is LocationPermissionState.granted) {
            this.actionDelegate?.doShowUserLocation(true)?.waitForResult()
        }
        this.actionDelegate?.doHideJalvoRioButton()
        this.featureDelegate?.showMapPins()?.waitForResult()
        this.featureDelegate?.enable()
        // Comes last, after the awaited pin display and the feature delegate's enable call.
        this.actionDelegate?.readyForEvents()
    }

    /**
     * Only this class can replace the list; getLocations reads it.
     */
    var chargingLocations: List<EVChargingLocation> = emptyList()
        private set

    private var evChargingLocationSelectionState: EVMarkerItemSelectionState =
        EVMarkerItemSelectionState.noEVChargingLocationSelected

    // Maps the charging locations to their coordinates.
    fun getLocations(): List<SimpleLocation> {
        var simpleLocations: MutableList<SimpleLocation> = mutableListOf()
        val chargingLocations = this.chargingLocations
        // Gives one coordinate per charging location, in the same order. No locations gives an
        // empty list.
        chargingLocations.forEach { location ->
            val simpleLocation = SimpleLocation(location.latitude, location.longitude)
            simpleLocations.add(simpleLocation)
        }
        return simpleLocations
    }

    override suspend fun gpsDisabled() {
        Logger.log("")
        val tracksUserState = this.stateDelegate?.tracksUserState
        val evMarkerItemSelectionState = this.evChargingLocationSelectionState
        // A tracking branch and its non-tracking twin end the same way. The tracking one also
        // switches tracking off first.
        if (tracksUserState is TracksUserState.trackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            this.actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.trackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            this.stateDelegate?.tracksUserState = TracksUserState.dontTrackUser
            // The route is removed before the camera zooms to the selected location.
            this.actionDelegate?.doRemoveRoute()?.waitForResult()
            this.actionDelegate?.doZoomToLocationAndShowInfoCard(evMarkerItemSelectionState.evMarkerItem.location)?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.noEVChargingLocationSelected) {
            this.actionDelegate?.doZoomToDenmarkAndHideInfoCard()?.waitForResult()
        } else if (tracksUserState is TracksUserState.dontTrackUser && evMarkerItemSelectionState is EVMarkerItemSelectionState.selected) {
            this.actionDelegate?.doRemoveRoute()?.waitForResult()
            this.actionDelegate?.doZoomToLocationAndShowInfoCard(evMarkerItemSelectionState.evMarkerItem.location)?.waitForResult()
        } else {
            // Do nothing
        }
    }

}
