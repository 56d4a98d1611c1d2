/*
 * Answers how many free minutes a parking area starts with. It looks up the area by id, waits for
 * the result in an async block, and returns the area's initialFreeMinutes. It returns an error
 * when the lookup fails or yields something other than a ParkingArea.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.chargers.createPromiseFor
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductFreeHoursComponentProtocol

class ParkingProductInitialProductFreeHoursComponent(
    private val parkingAreasComponent: ParkingAreasComponentProtocol
): Component(), ParkingProductInitialProductFreeHoursComponentProtocol {
    override fun freeMinutesFor(parkingAreaId: String): Promise<Any?, Throwable, Any?> {
        val response = parkingAreaId.createPromiseFor("parkingAreaId")

        async {
            val result = parkingAreasComponent.parkingAreaWithId(parkingAreaId)
                .waitForResult()

            result.valueOrNull?.let {
                // A value of any other type is rejected with an IllegalStateException rather than
                // cast.
                if (it is ParkingArea) {
                    response.returnValue(it.initialFreeMinutes)
                } else {
                    response.returnError(IllegalStateException("Expected parkingArea to be of type ParkingArea"))
                }

            } ?: run {
                // Without a value, the lookup's own error is passed through. If there is neither a
                // value nor an error, a generic IllegalStateException still settles the promise.
                result.errorOrNull?.let {
                    response.returnError(it)
                } ?: run {
                    response.returnError(IllegalStateException("" ))
                }
            }

        }

        return response
    }
}
