/*
 * Records which station, if any, is selected, holding the selected StationProtocol.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okstationskit.entities.StationProtocol

sealed class StationSelectionState {
    data class selected(val station: StationProtocol) : StationSelectionState()
    object noStationSelected : StationSelectionState()
}
