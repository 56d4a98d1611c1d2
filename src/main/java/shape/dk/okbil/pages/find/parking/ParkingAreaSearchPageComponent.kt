/*
 * Matches a typed code to a parking area and passes a chosen area to the purchase-flow creator to
 * start parking. findArea returns its Promise at once and settles it later from async work. That
 * work fetches the full area list and then searches it for the code.
 */
package shape.dk.okbil.pages.find.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasLookupError
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

class ParkingAreaSearchPageComponent(
    val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val parkingPurchaseFlowCreatorComponent: ParkingPurchaseFlowCreatorComponentProtocol,
) : Component(), ParkingAreaSearchPageComponentInterface {

    override fun findArea(code: String): Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?> {

        val response = Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?>()
        async {
            val result = parkingAreasComponent.parkingAreas().waitForResult()
            // An empty code is rejected only after the fetch finishes. The error is the fetch's
            // own when that is a ParkingAreasLookupError, and notFound otherwise.
            if (code.isEmpty()) {
                response.returnError(result.errorOrNull as? ParkingAreasLookupError ?: ParkingAreasLookupError.notFound())
            } else if (result is Result.Success) {
                // The match on physicalId is exact and case-sensitive, so "A12" never matches
                // "a12". If several areas share a physicalId, find returns the first one.
                val areaByCode = (result.value as List<ParkingAreaProtocol>).find { it.physicalId == code }
                if (areaByCode != null) {
                    response.returnValue(areaByCode)
                } else {
                    response.returnError(ParkingAreasLookupError.notFound())
                }
            } else {
                response.returnError(result.errorOrNull as? ParkingAreasLookupError ?: ParkingAreasLookupError.notFound())
            }
        }

        return response
    }

    override fun start(parkingArea: ParkingAreaProtocol) {
        parkingPurchaseFlowCreatorComponent.startParking(parkingArea, null)
    }
}
