/*
 * Same arrival state for stations; only the arrived case holds the StationProtocol.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okstationskit.entities.StationProtocol

sealed class ArrivedAtStationState {
    object notArrived : ArrivedAtStationState()
    data class arrived(val station: StationProtocol) : ArrivedAtStationState()
}
