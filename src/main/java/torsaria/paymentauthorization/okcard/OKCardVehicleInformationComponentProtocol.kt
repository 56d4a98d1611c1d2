/*
 * Requests vehicle details for a purchase product according to its VehicleInformationType,
 * returning a promise with unspecified value types.
 */
package torsaria.paymentauthorization.okcard

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PurchaseProduct

interface OKCardVehicleInformationComponentProtocol {

    fun <ID> odometerAndVehicle(product: PurchaseProduct<ID>, vehicleInformation: OkCardAuth.VehicleInformationType): Promise<*, *, *>
}
