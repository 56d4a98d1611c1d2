/*
 * Looks up the payment flow type for one parking area by fetching the area from the injected areas
 * component and reading its paymentFlowType. The lookup runs in promiseAsync and blocks on the
 * area request, so the returned promise settles only after that request finishes.
 */
package dk.brarono.parkingkit.components.flowtype

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

class ParkingAreaFlowTypeComponent
internal constructor(private val parkingAreasComponent: ParkingAreasComponentProtocol) :
    Component(), ParkingAreaFlowTypeProvider {

    /**
     * Load the flow type for a specified [areaID]
     * Success part of promise contains the [ParkingArea.PaymentFlowType]
     */
    override fun parkingFlowType(areaID: String): Promise<ParkingArea.PaymentFlowType, java.lang.Exception, Void> =
            promiseAsync {
                // waitForResult blocks this async block until the area lookup has a result.
                val parkingAreaResult = parkingAreasComponent.parkingAreaWithId(areaID).waitForResult()

                if (parkingAreaResult is Result.Success) {
                    // The cast assumes the success value implements ParkingAreaProtocol.
                    success((parkingAreaResult.value as ParkingAreaProtocol).paymentFlowType)
                } else {
                    // Any non-success result, including a cancelled lookup, becomes this error
                    // with the area id in its message.
                    error(Exception("Flow type not found for parkingAreaId: $areaID"))
                }
            }
}
