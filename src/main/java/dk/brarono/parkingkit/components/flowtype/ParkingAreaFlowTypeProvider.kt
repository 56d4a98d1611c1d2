package dk.brarono.parkingkit.components.flowtype

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * Implementations resolve the promise with the area's flow type or reject it with an Exception.
 */
interface ParkingAreaFlowTypeProvider {
    /**
     * Get the flow type for a [ParkingArea] with id [areaID].
     * If success, result returns an object of type [ParkingArea.PaymentFlowType]
     */
    fun parkingFlowType(areaID: String): Promise<ParkingArea.PaymentFlowType, Exception, Void>
}
