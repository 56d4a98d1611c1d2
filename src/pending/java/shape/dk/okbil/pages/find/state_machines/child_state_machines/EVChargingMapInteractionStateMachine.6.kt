package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.location2.GeoLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineChildProtocol
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachineStateDelegate

class EVChargingMapInteractionStateMachine : MapInteractionStateMachineChildProtocol<EVChargingActions> {

    private var isEnabled: Boolean = false
    /**
     * Stays unset until setChargingLocations is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chargingLocations: List<EVChargingLocation>

    private var actionDelegate: MapActions? = null
    private var featureDelegate: EVChargingActions? = null
    private var stateDelegate: MapInteractionStateMachineStateDelegate? = null

    override fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun setActionDelegate(actionDelegate: MapActions?) {
        this.actionDelegate = actionDelegate
    }

    fun setFeatureDelegate(featureDelegate: EVChargingActions?) {
        this.featureDelegate = featureDelegate
    }

    fun setStateDelegate(stateDelegate: MapInteractionStateMachineStateDelegate?) {
        this.stateDelegate = stateDelegate
    }

    fun setChargingLocations(chargingLocations: List<EVChargingLocation>) {
        this.chargingLocations = chargingLocations
    }

    // Stops following the user, then zooms the map to the given locations.
    suspend fun selectedHomeChargerMarker(locations: List<GeoLocation>) {
        // Each step suspends until its result arrives, so the zoom starts only after user tracking
        // has been turned off.
        getActionDelegate()?.dontTrackUser()?.waitForResult()
        // If getActionDelegate() returns null, this step is skipped without error, just like the
        // previous one.
        getActionDelegate()?.doZoomToLocations(locations)?.waitForResult()
    }

}
