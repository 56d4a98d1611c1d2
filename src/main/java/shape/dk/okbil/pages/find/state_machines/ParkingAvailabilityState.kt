/*
 * Parking data is loading, available with its list of areas, or unavailable. The available case
 * holds a mutable java.util.ArrayList.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import java.util.ArrayList

sealed class ParkingAvailabilityState {
    object loading: ParkingAvailabilityState()
    data class available(val parkingAreas: ArrayList<ParkingAreaProtocol>): ParkingAvailabilityState()
    object unavailable: ParkingAvailabilityState()
}
