package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.di2.DefaultAppConfig
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import app.logging2.Logger2 as Logger
import pointofinterest.PointOfInterestCardModeComponentProtocol
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionState
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol
import shape.dk.okbil.pages.find.state_machines.ArrivedAtEVChargingLocationState
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.EVMarkerItemSelectionState
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate
import shape.dk.okbil.pages.find.state_machines.UserLocationAvailability

/**
 * Child state machine for EV charging on the map. It tracks which EV marker is selected and
 * whether the user has arrived at a charging location, and mirrors the selection into the
 * selection-state component.
 */
class EVChargingMapInteractionStateMachine(
    private val chargingLocationMapSelectionStateComponent: EVChargingLocationMapSelectionStateComponentProtocol,
    private val pointOfInterestCardModeComponent: PointOfInterestCardModeComponentProtocol,
    private val evChargingMapComponent: EVChargingMapComponentProtocol,
    private val roamingAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol,
) : MapInteractionStateMachineChildProtocol<EVChargingActions> {
    override var isEnabled: Boolean = false
        set(value) {
            Logger.log("MapInteractionState [isEnabled] $field -> $value")
            field = value
        }

    override var stateDelegate: MapInteractionStateMachineStateDelegate? = null
    override var actionDelegate: MapActions? = null
    override var featureDelegate: EVChargingActions? = null
    private var chargingLocations: List<EVChargingLocation> = emptyList()

    private var arrivedAtEVChargingLocationState: ArrivedAtEVChargingLocationState =
        ArrivedAtEVChargingLocationState.notArrived
        set(value) {
            Logger.log(
                "MapInteractionState [ArrivedAtEVChargingLocationState] $field -> $value"
            )
            field = value
        }

    private var evChargingLocationSelectionState: EVMarkerItemSelectionState =
        EVMarkerItemSelectionState.noEVChargingLocationSelected

    private fun arrivedAtSelectedEVCharginLocation(): Boolean {
        // True only when both states are set and the arrived location's locationId equals the
        // selected marker's id. If either state is unset, it returns false.
        val arrived = arrivedAtEVChargingLocationState as? ArrivedAtEVChargingLocationState.arrived
        val selected = evChargingLocationSelectionState as? EVMarkerItemSelectionState.selected
        if (arrived != null && selected != null) {
            return arrived.evChargingLocation.locationId == selected.evMarkerItem.id
        }

        return false
    }

    private fun hideInfoCard() {
        actionDelegate?.doHidePointOfInterestInfoCard()
    }

    /**
     * Logs old -> new before assigning, then pushes the matching selected or unselected value to
     * the component.
     */
    private fun setEvChargingLocationSelectionState(value: EVMarkerItemSelectionState) {
        Logger.log(
            "MapInteractionState [EVChargingLocationSelectionState] $evChargingLocationSelectionState -> $value"
        )
        evChargingLocationSelectionState = value
        when (value) {
            is EVMarkerItemSelectionState.selected -> {
                chargingLocationMapSelectionStateComponent.update(
                    EVChargingLocationMapSelectionState.selected(value.evMarkerItem)
                )
            }
            EVMarkerItemSelectionState.noEVChargingLocationSelected -> {
                chargingLocationMapSelectionStateComponent.update(
                    EVChargingLocationMapSelectionState.unselected
                )
            }
        }
    }

    private fun setPointOfInterestCardNavigationMode() {
        pointOfInterestCardModeComponent.setMode(PointOfInterestCardModeComponent.Mode.navigation)
    }

    private fun setPointOfInterestCardNormalMode() {
        pointOfInterestCardModeComponent.setMode(PointOfInterestCardModeComponent.Mode.normal)
    }

    private fun showEVDebugButtonIfAllowed() {
        DefaultAppConfig.instance
            .settings
            .roamingAvailability
            .subscribe { onlyShowDebugMenuForAllowedTypes ->
                if (isEnabled && onlyShowDebugMenuForAllowedTypes) {
                    actionDelegate?.showEVDebugMenu()
                } else {
                    actionDelegate?.hideEVDebugMenu()
                }
            }
    }

    private fun showInfoCard() {
        actionDelegate?.showInfoCard()
    }

    private fun zoomToUserCentered() {
        // Returns without zooming if there is no state delegate, no availability, or the location
        // is not available.
        val stateDelegate = stateDelegate ?: return
        val userLocationAvailability = stateDelegate.userLocationAvailability ?: return
        val userLocation =
            if (userLocationAvailability is UserLocationAvailability.available) {
                userLocationAvailability.userLocation
            } else {
                return
            }

        actionDelegate?.zoomToUserCenteredMedium(userLocation)
    }


    suspend fun deselectEVChargingLocation() {
        Logger.log("deselect location")

        // Capture the old state before it is reset below, so the previously selected pin can still
        // be deselected.
        val previouslySelectedChargingLocation = evChargingLocationSelectionState

            setEvChargingLocationSelectionState(EVMarkerItemSelectionState.noEVChargingLocationSelected)

            // Waits for the route removal to finish before the pin is deselected.
            actionDelegate?.doRemoveRoute()?.waitForResult()

            if (previouslySelectedChargingLocation is EVMarkerItemSelectionState.selected) {
                featureDelegate
                    ?.doDeselectMapPin(previouslySelectedChargingLocation.evMarkerItem)
                    ?.waitForResult()
            }
            actionDelegate?.doHidePointOfInterestInfoCard()
    }

    override suspend fun disable() {
        // Cleared first so that any roamingAvailability emission during or after disable hides the
        // debug menu instead of showing it.
        isEnabled = false
        actionDelegate?.hideEVDebugMenu()?.waitForResult()
        actionDelegate?.disableSearchEVLocationsAndClustersView()
        // Copied into a local val so the smart cast to selected works on the mutable property.
        val selectedEVChargingLocationSelectionState = evChargingLocationSelectionState
        if (selectedEVChargingLocationSelectionState is EVMarkerItemSelectionState.selected) {
            val evChargingLocation = selectedEVChargingLocationSelectionState.evMarkerItem
            // The pin is deselected and awaited before the state is reset. With nothing selected,
            // neither step runs.
            featureDelegate?.doDeselectMapPin(evChargingLocation)?.waitForResult()
            setEvChargingLocationSelectionState(EVMarkerItemSelectionState.noEVChargingLocationSelected)
        }
        actionDelegate?.doHidePointOfInterestInfoCard()?.waitForResult()
        actionDelegate?.doRemoveRoute()?.waitForResult()
        featureDelegate?.hideMapPins()?.waitForResult()
    }
}
