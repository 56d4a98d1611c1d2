/*
 * Two-case state for arrival at an EV charging location; only the arrived case carries the
 * location.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.evcharging.shared.entities.EVChargingLocation

sealed class ArrivedAtEVChargingLocationState {
    object notArrived : ArrivedAtEVChargingLocationState()
    data class arrived(val evChargingLocation: EVChargingLocation) : ArrivedAtEVChargingLocationState()
}
