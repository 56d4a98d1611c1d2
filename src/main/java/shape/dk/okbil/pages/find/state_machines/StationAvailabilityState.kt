/*
 * Station loading progress: WaitForReadyStateMachine starts at loading and ends at unavailable, or
 * at available with the stations.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okstationskit.entities.StationProtocol

import java.util.ArrayList

sealed class StationAvailabilityState {
    object loading : StationAvailabilityState()
    object unavailable : StationAvailabilityState()
    data class available(val stations: ArrayList<StationProtocol>) : StationAvailabilityState()
}
