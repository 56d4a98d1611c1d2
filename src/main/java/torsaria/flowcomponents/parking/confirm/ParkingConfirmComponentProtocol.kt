/*
 * Declares confirming a parking product, optionally against an earlier transaction, with the
 * outcome delivered as a promise.
 */
package torsaria.flowcomponents.parking.confirm

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.ParkingProduct
import torsaria.parking.ParkingTransaction

interface ParkingConfirmComponentProtocol {
    fun confirm(parkingProduct: ParkingProduct, oldTransaction: ParkingTransaction?): Promise<Any?, Throwable, Any?>
}
